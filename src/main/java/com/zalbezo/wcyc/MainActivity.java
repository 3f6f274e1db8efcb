/*
 * Hosts the DSBridge web view that shows the app's web UI and links it to native screens and
 * pickers. initWebView reads the LocalHtmlUrl and param values cached by the launch screen: a
 * value without an http(s) scheme becomes a FileProvider URI to index.html, otherwise it is loaded
 * as is. It then applies web and X5 settings and registers AndroidJsUtils for page scripts.
 * Results of native screens come back through onActivityResult and are passed to the stored
 * JsResponseCallback or pushed to the page through callHandler. The web view and the last code-4
 * result are static fields.
 */
package com.zalbezo.wcyc;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebSettingsExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.zalbezo.wcyc.base.BaseProtocolActivity;
import com.zalbezo.wcyc.js.AndroidJsUtils;
import com.zalbezo.wcyc.model.LiveTimeObj;

import app.shared.core.CompressResultListener;
import app.shared.core.MainWebChromeClient;
import app.shared.core.MainWebViewClient;
import app.shared.core.common.JsBridge;
import app.shared.core.common.WcConstants;
import app.shared.core.net.TaskResponse;
import app.shared.core.util.CacheUtils;
import app.shared.core.util.FileUtils;
import app.shared.core.util.PhotoPickerUtils;

import bridge.handler.JsResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.bither.util.CompressTools;

import wendu.dsbridge.DWebView;

public class MainActivity extends BaseProtocolActivity implements JsBridge {

    /**
     * Static, so it outlives this instance; initWebView replaces it each time an instance is
     * created.
     */
    public static DWebView webView = null;
    public ProgressDialog progressDialog = null;
    public String currentUrl = "";
    public AndroidJsUtils androidJsUtils = null;
    /**
     * Receives native results for the page; it must be set through setHandler before a picker or a
     * code 4 or 6 result arrives, or complete is called on null.
     */
    public JsResponseCallback handler;
    public View rootView;
    /**
     * Last "result" extra from request code 4; it is shared statically and starts as "-1".
     */
    public static String callbackmessage = "-1";
    public boolean needCompress = false;

    public MainActivity() {
        super(R.layout.activity_main, true);
    }

    @SuppressLint("WrongConstant")
    public void configWebSettings() {
        // Keeps the keyboard hidden on entry and resizes the layout when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WebSettings webSetting;
        webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持缩放
        webSetting.setSupportZoom(true);
        //开启缩放
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);

        //支持多窗口
        webSetting.setSupportMultipleWindows(true);

        webSetting.setAppCacheEnabled(false);
        //本地webstorage存储
        webSetting.setDomStorageEnabled(true);
        //启用地理定位
        webSetting.setGeolocationEnabled(true);
        //最大离线缓存存储
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        //插件方式
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");

        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    public void configX5Settings() {
        // These X5-only options are skipped when the settings extension is not available.
        if(webView.getSettingsExtension() != null){
            IX5WebSettingsExtension extension = webView.getSettingsExtension();
            //缓存内容
            extension.setContentCacheEnable(true);
            //缩放
            extension.setForcePinchScaleEnabled(true);
        }
    }

    @SuppressLint("JavascriptInterface")
    public void initWebView() {
        String temUrl = CacheUtils.getString("LocalHtmlUrl");
        // A value with no http or https scheme is taken as the local bundle directory, e.g.
        // ".../wcyc" becomes a content URI for ".../wcyc/index.html" under the same provider
        // authority that installs APKs.
        if (temUrl.indexOf("https://") == -1 && temUrl.indexOf("http://") == -1) {
            currentUrl = "" + FileProvider.getUriForFile(BaseApplication.getInstance(),
                    "com.zalbezo.wcyc.fileProvider",
                    new File(CacheUtils.getString("LocalHtmlUrl") + "/index.html"));
        } else {
            currentUrl = temUrl;
        }
        String param = "";
        param = CacheUtils.getString("param");
        if (!TextUtils.isEmpty(param)) {
            // The value is appended without encoding and assumes the URL has no query string yet.
            currentUrl = currentUrl + "?param=" + param;
        }
        webView = (DWebView) findViewById(R.id.webview);
        webView.onResume();
        configWebSettings();
        configX5Settings();
        webView.loadUrl(currentUrl);
        //设置显示调试模式
        webView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        androidJsUtils = new AndroidJsUtils(this);
        // Registered without a namespace, so page scripts reach its methods directly.
        webView.addJavascriptObject(androidJsUtils, null);
        webView.setWebViewClient(new MainWebViewClient(this));
        webView.setWebChromeClient(new MainWebChromeClient(this));
    }

    //vertical screen
    public final void setPortrait() {
        /*恢复非全屏幕状态*/
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // Clears only the fullscreen bit and leaves the other window flags as they are.
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        /*恢复设置*/
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    // horizontal screen
    public final void setLandscape() {
        // set full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored entirely, including request codes 4 to 6, so the handler
        // gets no reply for them.
        if (resultCode != RESULT_OK) {
            return;
        }

        // For picker results the chosen file is Base64-encoded and returned to the handler. When
        // compression is on, compression starts and the original file is still encoded at once;
        // the compressed output goes to CompressResultListener.
        PhotoPickerUtils.handleResult(this, requestCode, resultCode, data, () -> {
            String fileName = PhotoPickerUtils.getFileName();
            if (needCompress) {
                CompressTools.ma(MainActivity.this)
                        .ke(60)
                        .a(Bitmap.CompressFormat.JPEG)
                        .Bb("tempYS")
                        .Ab(WcConstants.COMPRESS_DIR)
                        .build().a(new File(fileName),
                        new CompressResultListener(MainActivity.this));
                String result = FileUtils.encodeFile(fileName);
                handler.complete(result);
            } else{
                String result = FileUtils.encodeFile(fileName);
                handler.complete(result);
            }

        });
        // Code 4 passes the "result" extra to the page and keeps a static copy of it.
        if(requestCode == 4){
            callbackmessage = data.getStringExtra("result");
            handler.complete(callbackmessage);
        } else if (requestCode == 5) {
            // Code 5 reports the time watched for a course: the first cached entry with a matching
            // id is read and reset to 0, so the same time is not reported twice. For example, a
            // stored 120 is sent as "120" and saved back as 0; when there is no match, "0" is
            // sent.
            String courseid = data.getStringExtra("courseid");
            ArrayList<LiveTimeObj> courseTimes = (ArrayList<LiveTimeObj>) CacheUtils.getObject("key_course_time");
            long time = 0;
            int index = -1;
            LiveTimeObj timeObj = null;
            if (null != courseTimes && courseTimes.size() > 0) {
                for (int i = 0; i < courseTimes.size(); i++) {
                    LiveTimeObj tempObj = courseTimes.get(i);
                    if (courseid.equals(tempObj.getCourseid())) {
                        timeObj = tempObj;
                        index = i;
                        break;
                    }
                }
                if (null != timeObj && timeObj.getTime() > 0) {
                    //赋值并置零
                    time = timeObj.getTime();
                    timeObj.setTime(0);
                    courseTimes.set(index, timeObj);
                    CacheUtils.putObject("key_course_time", courseTimes);
                }
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("courseId", courseid);
            params.put("time", time + "");
            // Fire-and-forget call to the page's exitLiveAsync with the JSON parameters; the reply
            // is ignored.
            webView.callHandler("exitLiveAsync", new Object[]{new Gson().toJson(params)}, value -> {
            });

        }else if(requestCode == 6){
            // Code 6 passes the file id and page position back as JSON.
            String fileId = data.getStringExtra("fileId");
            String currentPage = data.getStringExtra("currentPage");
            String totalPage = data.getStringExtra("totalPage");
            Map<String, String> params = new HashMap<String, String>();
            params.put("fileId", fileId);
            params.put("currentPage", currentPage);
            params.put("totalPage", totalPage);
            handler.complete(new Gson().toJson(params));
        }
    }

    @Override
    public void onBackPressed() {
        // On a URL that contains "_m_", Back leaves the activity; on any other page it moves back
        // in web history.
        if (webView.getUrl().indexOf("_m_") != -1) {
            super.onBackPressed();
        } else {
            webView.goBack();
        }
    }

    @Override
    public void onTaskSuccess(TaskResponse response) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
    }

    /**
     * Each call replaces the previous handler, so only the latest one receives the next result.
     */
    public void setHandler(JsResponseCallback handler) {
        this.handler = handler;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }
}
