/*
 * Sends HTTP requests through one shared OkHttpClient and hands each result to a caller-supplied
 * Callback, matched by the request's tag string. httpRequest builds a form, multipart or raw body,
 * cancels any queued or running call with the same tag, records the caller's callback in
 * callbackMap, and enqueues with this object as the OkHttp callback. onFailure and onResponse then
 * look up the stored callback, remove it and invoke it. Static helpers also collect certificate
 * bytes, and getSSLSocketFactory builds a TLS socket factory from certificate streams.
 */
package com.zalbezo.wcyc.net;

import android.text.TextUtils;

import com.zalbezo.wcyc.utils.MyLogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseHttpUtil implements Callback {
    private static BaseHttpUtil instance;
    private OkHttpClient mOkHttpClient;
    private int HTTP_REQUEST_TIMEOUT;
    /**
     * Keys are request tag strings. An entry set to null, as cancelTag leaves it, makes later
     * results for that tag be dropped.
     */
    private Map<String, Callback> callbackMap;
    //---------HTTPS信任证书设置----------------
    //证书添加
    private static List<byte[]> CERTIFICATES_DATA = new ArrayList<>(); // 表示CA证书的二进制字符串
    //--------------------------------

    public static BaseHttpUtil getInstance() {
        if (instance == null) {
            synchronized (BaseHttpUtil.class) {
                if (instance == null) {
                    instance = new BaseHttpUtil();
                }
            }
        }
        return instance;
    }

    private final boolean hasCeri = false;

    public BaseHttpUtil() {
        HTTP_REQUEST_TIMEOUT = 20;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // With the fixed value of 20 the else branch runs, giving 20-second connect, read and
        // write timeouts; zero or less would fall back to 10 seconds.
        if (HTTP_REQUEST_TIMEOUT <= 0) {
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
        } else {
            builder.connectTimeout(HTTP_REQUEST_TIMEOUT, TimeUnit.SECONDS);
            builder.readTimeout(HTTP_REQUEST_TIMEOUT, TimeUnit.SECONDS);
            builder.writeTimeout(HTTP_REQUEST_TIMEOUT, TimeUnit.SECONDS);
        }
        mOkHttpClient = builder.build();
        callbackMap = new HashMap<>();
    }

    /**
     * 封装 requestType 为 get 时的请求（参数以表单形式提交）
     *
     * @param webAdress
     * @param requestCode
     * @param map         参数
     * @return
     */
    private Request getRequest(String webAdress, String requestCode, Map<String, String> headerMap, Map<String, String> map) {
        MyLogUtil.d("RequestURL:" + webAdress);
        Headers.Builder headers = new Headers.Builder();
        // Header entries with a null value are skipped, because OkHttp's Headers.Builder.add
        // rejects null values.
        if (headerMap != null) {
            MyLogUtil.d("RequestHeaderData:" + headerMap.toString());
            for (String key : headerMap.keySet()) {
                if (headerMap.get(key) != null) {
                    headers.add(key, headerMap.get(key));
                }
            }
        }
        FormBody.Builder builders = new FormBody.Builder();
        if (map != null) {
            MyLogUtil.i("RequestBodyData:" + map.toString());
            for (String key : map.keySet()) {
                if (map.get(key) != null) {
                    builders.add(key, map.get(key));
                }
            }
        }
        Headers header = headers.build();
        RequestBody requestBody = builders.build();
        // The map travels as a form-encoded body attached with post(...), not in the URL. Tagging
        // with requestCode is what lets cancelTag and the callback lookup find this request.
        Request request = new Request.Builder().url(webAdress).post(requestBody).headers(header).tag(requestCode).build();
        return request;
    }

    /**
     * 封装Post网络请求方法
     *
     * @param webAdress
     * @param requestCode  请求Tag
     * @param map          普通的参数
     * @param filePathMap  附件的地址
     * @param requestBytes 直接发送的请求体内容
     * @return
     */
    private Request postRequest(String webAdress, String requestCode, Map<String, String> headerMap, Map<String, String> map, Map<String, String> filePathMap, String requestBytes) {
        MyLogUtil.d("RequestURL:" + webAdress);
        Headers.Builder headers = new Headers.Builder();
        if (headerMap != null) {
            MyLogUtil.d("RequestHeaderData:" + headerMap.toString());
            for (String key : headerMap.keySet()) {
                if (headerMap.get(key) != null) {
                    headers.add(key, headerMap.get(key));
                }
            }
        }
        Headers header = headers.build();
        RequestBody requestBody;
        Request request;
        // A non-null filePathMap always gives multipart, even when it is empty. Otherwise a
        // non-null map with null requestBytes gives a form body, and anything else sends
        // requestBytes raw. Example: map={a=1}, requestBytes="x" and no files take the raw branch,
        // and map is ignored.
        if (filePathMap != null) {
            // 添加文件参数
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (String key : filePathMap.keySet()) {
                String filePath = filePathMap.get(key);
                // Empty paths and files that do not exist are skipped without notice, so an upload
                // may carry fewer parts than filePathMap has keys.
                if (!TextUtils.isEmpty(filePath)) {
                    MyLogUtil.i("RequestBodyFile:" + filePath);
                    File sendFile = new File(filePath);
                    if (sendFile.exists()) {
                        builder.addFormDataPart(key, sendFile.getName(), RequestBody.create(null, sendFile));
                    }
                }
            }
            // 添加其它普通参数
            if (map != null) {
                MyLogUtil.i("RequestBodyData:" + map.toString());
                for (String key : map.keySet()) {
                    if (map.get(key) != null) {
                        builder.addFormDataPart(key, map.get(key));
                    }
                }
            }
            // If no part was added, OkHttp's MultipartBody.Builder.build throws, since a multipart
            // body needs at least one part.
            requestBody = builder.build();
            request = new Request.Builder().url(webAdress).post(requestBody).headers(header).tag(requestCode).build();
        } else if (map != null && requestBytes == null) {
            FormBody.Builder builders = new FormBody.Builder();
            if (map != null) {
                MyLogUtil.i("RequestBodyData:" + map.toString());
                for (String key : map.keySet()) {
                    if (map.get(key) != null) {
                        builders.add(key, map.get(key));
                    }
                }
            }
            requestBody = builders.build();
            request = new Request.Builder().url(webAdress).post(requestBody).headers(header).tag(requestCode).build();
        } else {
            // A null requestBytes becomes an empty body with no media type, so a POST is still
            // sent.
            requestBody = RequestBody.create(null, requestBytes == null ? "" : requestBytes);
            request = new Request.Builder().url(webAdress).post(requestBody).headers(header).tag(requestCode).build();
        }
        return request;
    }

    /**
     * @param webAdress    地址
     * @param requestCode  请求Tag
     * @param map          参数
     * @param filePathMap  文件集合
     * @param requestBytes 直接发送的请求体内容
     * @param requestType  请求类型
     * @param callback
     */
    public void httpRequest(String webAdress, String requestCode, Map<String, String> headerMap, Map<String, String> map, Map<String, String> filePathMap, String requestBytes, String requestType, Callback callback) {
        Request request;
        // Only the exact lowercase "get" selects getRequest; "GET", null or any other value goes
        // through postRequest.
        if ("get".equals(requestType)) {
            request = getRequest(webAdress, requestCode, headerMap, map);
        } else {
            request = postRequest(webAdress, requestCode, headerMap, map, filePathMap, requestBytes);
        }
        // 根据requestCode 清除同tag的请求
        cancelTag(request.tag().toString());
        Call call = mOkHttpClient.newCall(request);
        MyLogUtil.d("开始网络请求");
        if (callback != null) {
            callbackMap.put(request.tag().toString(), callback);
        }
        // Enqueuing with this instance routes results through onFailure/onResponse below, which
        // OkHttp runs on its dispatcher threads, not the calling thread.
        call.enqueue(this);
    }

    /**
     * 添加证书
     *
     * @param inputStream
     */
    public static synchronized void addCertificate(InputStream inputStream) {
        if (inputStream != null) {
            try {
                List<byte[]> byteList = new ArrayList<>();

                int total = 0;
                int available;
                // Chunks are sized by available(), so reading ends as soon as available() reports
                // 0.
                while ((available = inputStream.available()) > 0) {
                    byte[] item = new byte[available];
                    inputStream.read(item);
                    byteList.add(item);
                    total += available;
                }
                // 将 byteList 转为 byte[]
                byte[] buff = new byte[total];
                int currIndex = 0;
                for (byte[] item : byteList) {
                    int length = item.length;
                    System.arraycopy(item, 0, buff, currIndex, length);
                    currIndex += length;
                }
                CERTIFICATES_DATA.add(buff);
            } catch (IOException e) {
                // A read error is only printed, and nothing is added for that stream.
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取证书
     *
     * @param certificates
     * @return
     */
    public SSLSocketFactory getSSLSocketFactory(ArrayList<InputStream> certificates) {
        SSLSocketFactory sslSocketFactory = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty in-memory keystore, so the trust manager below trusts
            // only the certificates added from the list.
            keyStore.load(null);
            // 可以添加多个证书
            int i = 0;
            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(i++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null) {
                        // Each stream is closed once it has been parsed, so the caller cannot
                        // reuse the list's streams.
                        certificate.close();
                    }
                } catch (IOException e) {
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }

    /**
     * 清理指定的tag = requestCode
     *
     * @param requestCode
     */
    public void cancelTag(String requestCode) {
        //等待中的call
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            // Matching compares tag toString values, the same strings used as callbackMap keys.
            if (requestCode.equals(call.request().tag().toString())) {
                if (callbackMap.containsKey(requestCode)) {
                    if (callbackMap.get(requestCode) != null) {
                        // The callback learns of the cancellation through a null IOException, so
                        // callback code must accept a null exception.
                        callbackMap.get(requestCode).onFailure(call, null);
                    }
                    // Nulling rather than removing the entry makes onFailure/onResponse return
                    // early for this tag. Results that arrive before a new callback is stored are
                    // then dropped instead of being reported a second time.
                    callbackMap.put(requestCode, null);
                }
                call.cancel();
            }
        }
        //正在运行中的call
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (requestCode.equals(call.request().tag().toString())) {
                if (callbackMap.containsKey(requestCode)) {
                    if (callbackMap.get(requestCode) != null) {
                        callbackMap.get(requestCode).onFailure(call, null);
                    }
                    callbackMap.put(requestCode, null);
                }
                call.cancel();
            }
        }
        MyLogUtil.d("清理指定的网络请求:");
    }

    /**
     * 清理 mOkHttpClient 里面的所有的请求
     */
    public void cancelAllRequest() {
        MyLogUtil.d("清理所有的网络请求:");
        // Clearing the map first means the cancelled calls find no entry in onFailure, so callers
        // get no failure notice.
        callbackMap.clear();
        mOkHttpClient.dispatcher().cancelAll();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        MyLogUtil.d("网络请求失败");
        // There are three early returns: no entry, a null entry left by cancelTag, or a cancelled
        // call. A cancelled call leaves its entry in place.
        if (!callbackMap.containsKey(call.request().tag().toString())) {
            return;
        }
        if (callbackMap.get(call.request().tag().toString()) == null) {
            return;
        }
        Callback callback = callbackMap.get(call.request().tag().toString());
        if (call.isCanceled()) {
            return;
        }
        // The entry is removed before delivery, so this callback is invoked only once for the tag.
        callbackMap.remove(call.request().tag().toString());
        callback.onFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!callbackMap.containsKey(call.request().tag().toString())) {
            return;
        }
        if (callbackMap.get(call.request().tag().toString()) == null) {
            return;
        }
        Callback callback = callbackMap.get(call.request().tag().toString());
        // Unlike onFailure, there is no cancellation check here. The Response is passed on unread,
        // so consuming and closing its body is up to the registered callback.
        callbackMap.remove(call.request().tag().toString());
        callback.onResponse(call, response);
    }
}
