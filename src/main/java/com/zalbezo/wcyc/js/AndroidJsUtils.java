/*
 * Exposes native Android features to JavaScript running in a WebView. Each @JavascriptInterface
 * method takes the page's argument, usually a JSON string parsed with the shared Gson into a model
 * object, then starts an activity, calls a library or queries the system. Replies go back through
 * a dsbridge CompletionHandler. For camera, album, scanning and PDF, the handler is passed to
 * MainActivity via setHandler instead of being completed here. Request codes 4, 5 and 6 mark the
 * scanning, live and PDF launches. The location client is built once and reused, and cached values
 * go through CacheUtils.
 */
package com.zalbezo.wcyc.js;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.zalbezo.wcyc.MainActivity;
import com.zalbezo.wcyc.activity.LivingActivity;
import com.zalbezo.wcyc.activity.PdfActivity;
import com.zalbezo.wcyc.activity.ScanningActivity;
import com.zalbezo.wcyc.activity.WebViewActivity;
import com.zalbezo.wcyc.model.GetPhotoObj;
import com.zalbezo.wcyc.model.LiveTimeObj;
import com.zalbezo.wcyc.model.PushToDetailObj;
import com.zalbezo.wcyc.model.PushToLiveOnlineObj;

import lib.common.core.bridge.JsBridge;
import lib.common.core.utils.CacheUtils;
import lib.common.core.utils.DeviceInfoUtils;
import lib.common.core.utils.PhotoPickerUtils;
import lib.common.core.utils.SaveImageCallback;
import lib.common.core.utils.SaveImageTask;
import wendu.dsbridge.CompletionHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each instance is bound to one MainActivity, which serves as context, intent launcher and holder
 * of pending callbacks for every bridge call.
 */
public class AndroidJsUtils implements Serializable, JsBridge {
    public MainActivity mActivity;
    /**
     * Shared by most methods for parsing page JSON and building replies; js_getDeviceInfo creates
     * its own instance instead.
     */
    public Gson gson;

    /**
     * Created once per bridge and reused by every js_getGPS call, which installs a fresh listener
     * on it each time.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * The location option is set to high accuracy and applied to the client here, so it is in
     * place before any js_getGPS call.
     */
    public AndroidJsUtils(MainActivity context) {
        this.mActivity = context;
        gson = new Gson();
        mlocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.Ja(true);
        mlocationClient.setLocationOption(mLocationOption);
    }

    //路由跳转
    @JavascriptInterface
    public void js_pushToDetail(Object data) {
        // The argument is expected to be JSON matching PushToDetailObj; the parsed object travels
        // to WebViewActivity as the Serializable extra "data", and nothing is returned to the
        // page.
        PushToDetailObj detailObj = gson.fromJson(data.toString(), PushToDetailObj.class);
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", detailObj);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    //直播
    @JavascriptInterface
    public void js_pushToLiveOnline(Object data) {
        PushToLiveOnlineObj onlineObj = gson.fromJson(data.toString(), PushToLiveOnlineObj.class);
        // Field names are remapped here: onlinecourseurl becomes "url" and begintime becomes
        // "beginTime", and "left" is always an empty string.
        HashMap<String, String> params = new HashMap<>();
        params.put("url", onlineObj.getOnlinecourseurl());
        params.put("left", "");
        params.put("courseid", onlineObj.getCourseid());
        params.put("watchpage", onlineObj.getWatchpage());
        params.put("beginTime", onlineObj.getBegintime());
        Intent intent = new Intent(mActivity, LivingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", params);
        intent.putExtras(bundle);
        // Request code 5 marks this launch when its result comes back to MainActivity.
        mActivity.startActivityForResult(intent, 5);
    }

    //拨打电话
    @JavascriptInterface
    public void js_telAction(Object data) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // The argument is appended verbatim, so "4001234567" becomes "tel:4001234567".
        Intent dialerIntent = new Intent(Intent.ACTION_DIAL);
        dialerIntent.setData(Uri.parse("tel:" + data));
        mActivity.startActivity(dialerIntent);
    }

    //JPush
    @JavascriptInterface
    public void js_setJPushTags(Object data,final CompletionHandler callback) {
        // The argument must be a JSON string array; the set drops duplicates, so ["a","b","a"]
        // sends tags {a, b}.
        String[] tags = gson.fromJson(data.toString(), String[].class);
        Set<String> tagSet = new HashSet<>(Arrays.asList(tags));
        JPushInterface.setTags(mActivity.getApplicationContext(), tagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // Only the integer result code from setTags reaches the page; the returned alias
                // string and tag set are ignored.
                callback.complete(i);
            }
        });
    }

    @JavascriptInterface
    public void js_setJPushAlias(Object data, final CompletionHandler callback) {
        // Unlike the tags call, the alias is the raw argument text and is not parsed as JSON.
        JPushInterface.setAlias(mActivity.getApplicationContext(), data.toString(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                callback.complete(i);
            }
        });
    }

    //相机相册
    @JavascriptInterface
    public void js_getPhoto(Object data, CompletionHandler callback) {
        //data=jsonstring
        GetPhotoObj photoObj = gson.fromJson(data.toString(), GetPhotoObj.class);
        // Only mode "1" opens the camera; any other value, including null, falls through to the
        // album. Compression is on only when iscompress is exactly "1".
        if ("1".equals(photoObj.getMode())) {
            mActivity.setNeedCompress("1".equals(photoObj.getIscompress()));
            mActivity.setHandler(callback);
            // The photo file name is the current time in milliseconds plus ".jpg", e.g.
            // 1234567890123.jpg.
            PhotoPickerUtils.openCamera(mActivity, System.currentTimeMillis() + ".jpg");
        } else {
            mActivity.setNeedCompress("1".equals(photoObj.getIscompress()));
            mActivity.setHandler(callback);
            PhotoPickerUtils.openAlbum(mActivity);
        }
    }

    //保存到相册
    @JavascriptInterface
    public void js_saveImageToPhotos(Object data, final CompletionHandler callback) {
        // The argument goes to Glide unchanged, so it can be any source Glide can load as a
        // bitmap, such as an image URL string.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(mActivity).asBitmap().load(data);
        requestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable drawable) {
                super.onLoadFailed(drawable);
                // The page gets the string "0" on any failure, whether loading or saving fails,
                // and "1" only after the save succeeds.
                callback.complete("0");
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Saving runs in SaveImageTask on the decoded bitmap; the saved location passed to
                // onTaskSuccess is not sent to the page.
                new SaveImageTask(mActivity, new SaveImageCallback() {
                    @Override
                    public void onTaskSuccess(String url) {
                        callback.complete("1");
                    }

                    @Override
                    public void onTaskFail() {
                        callback.complete("0");
                    }
                }).execute(resource);
            }
        });
    }

    //扫码
    @JavascriptInterface
    public void js_scanQRcode(Object data, CompletionHandler callback) {
        // The argument is ignored; the handler is stored before the scanner starts so it is set
        // when the result with request code 4 arrives.
        mActivity.setHandler(callback);
        mActivity.startActivityForResult(new Intent(mActivity, ScanningActivity.class), 4);
    }

    //存储用户token
    @JavascriptInterface
    public String js_setUserToken(Object data) {
        // The token is cached under key "token", and the fixed confirmation string is returned
        // synchronously as the JavaScript call's value.
        CacheUtils.putString("token", data.toString());
        return "设置成功";
    }

    //获取网络状态
    @JavascriptInterface
    public void js_getNetworkStatus(Object data, CompletionHandler callback) {
        //0-无网络 1-wifi 2-移动网络 其他-网络类型
        //判断网络连接
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                // Replies are remapped because the platform constants are TYPE_WIFI = 1 and
                // TYPE_MOBILE = 0, and a raw 0 would clash with "no network". Other types pass
                // through unchanged, e.g. ethernet gives 9.
                if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    callback.complete(1);//Wi-Fi
                } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    callback.complete(2);//"移动网络"
                } else {
                    callback.complete(mNetworkInfo.getType());//其他
                }
            } else {
                // Both a missing ConnectivityManager and a missing or unconnected active network
                // report 0.
                callback.complete(0);//"无网络"
            }
        } else {
            callback.complete(0);//"无网络"
        }
    }

    //本地获取定位信息
    @SuppressLint("MissingPermission")
    @JavascriptInterface
    public void js_getGPS(Object data, final CompletionHandler callback) {
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Coordinates are turned into strings, so the reply is JSON like
                // {"latitude":"30.5","longitude":"114.3"} with quoted numbers.
                Map<String, String> bundlemap = new HashMap<>();
                bundlemap.put("latitude", "" + aMapLocation.getLatitude());
                bundlemap.put("longitude", "" + aMapLocation.getLongitude());
                callback.complete(gson.toJson(bundlemap));
            }
        });
        mlocationClient.Ka();
    }

    //获取设备信息
    @JavascriptInterface
    public void js_getDeviceInfo(Object data, CompletionHandler callback) {
        // "sys" carries the numeric API level as text, e.g. "29", while "sysversion" comes from
        // DeviceInfoUtils.
        Map<String, String> deviceMap = new HashMap<>();
        deviceMap.put("identifier", DeviceInfoUtils.getDeviceId(mActivity));
        deviceMap.put("appversion", DeviceInfoUtils.getVersion(mActivity));
        deviceMap.put("devicetype", "android");
        deviceMap.put("devicemodel", DeviceInfoUtils.getDeviceModel());
        deviceMap.put("sys", "" + Build.VERSION.SDK_INT);
        deviceMap.put("sysversion", DeviceInfoUtils.getSystemVersion());
        callback.complete(new Gson().toJson(deviceMap));//返回信息给h5
    }

    //查看电子版PDF
    @JavascriptInterface
    public void js_pushToPDFDetail(Object data, final CompletionHandler callback) {
        // Same input model as js_pushToDetail, but it opens PdfActivity with request code 6 and
        // first stores the handler for the result.
        PushToDetailObj detailObj = gson.fromJson(data.toString(), PushToDetailObj.class);
        Intent intent = new Intent(mActivity, PdfActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", detailObj);
        intent.putExtras(bundle);
        mActivity.setHandler(callback);
        mActivity.startActivityForResult(intent, 6);
    }

    //返回该课程的直播停留时间并清零，没有记录返回0
    @JavascriptInterface
    public void js_getStudyTime(Object data, CompletionHandler callback) {
        // Replies "0" when nothing is cached, the list is empty, or no record matches; only the
        // first record whose courseid equals the argument text is used.
        long courseTime = 0;
        int index = -1;
        ArrayList<LiveTimeObj> courseTimeObjs = (ArrayList<LiveTimeObj>) CacheUtils.getObject("key_course_time");
        if (courseTimeObjs != null && courseTimeObjs.size() > 0) {
            LiveTimeObj timeObj = null;
            for (int i = 0; i < courseTimeObjs.size(); i++) {
                LiveTimeObj item = courseTimeObjs.get(i);
                if (data.toString().equals(item.getCourseid())) {
                    index = i;
                    timeObj = item;
                    break;
                }
            }

            // Reading resets the stored time. For a list [{courseid:"12", time:300}] and argument
            // "12", the reply is "300" and the cache now holds 0, so a second call replies "0".
            if (timeObj != null) {
                courseTime = timeObj.getTime();
                timeObj.setTime(0);
                courseTimeObjs.set(index, timeObj);
                // The whole list is written back under the same key so that the reset persists in
                // the cache and is not only in memory.
                CacheUtils.putObject("key_course_time", courseTimeObjs);
            }
        }
        // The reply is always a string, made by concatenating the long with an empty string.
        callback.complete(courseTime + "");
    }
}
