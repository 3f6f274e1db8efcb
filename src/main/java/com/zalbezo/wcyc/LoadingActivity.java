/*
 * Runs the launch screen: it asks for runtime permissions, checks service status and the native
 * app version, and decides whether the web UI loads from an online URL or from a local HTML
 * bundle, downloading and unzipping that bundle when needed. Network results come back through
 * onTaskSuccess, keyed by request name, and they chain version update, then call mode, then h5
 * update. Each path sets htmlReady and calls jumpToMain. That method opens MainActivity only when
 * serviceReady and htmlReady are both true and no update dialog is showing. Where the web content
 * lives is handed on through the cached LocalHtmlUrl and param values.
 */
package com.zalbezo.wcyc;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.zalbezo.wcyc.base.BaseProtocolActivity;
import com.zalbezo.wcyc.model.CallModeObj;
import com.zalbezo.wcyc.model.H5UpdateObj;
import com.zalbezo.wcyc.model.UpdateObj;

import app.shared.core.ContentUpdateCancelListener;
import app.shared.core.LoadingAction;
import app.shared.core.LoadingDelayedAction;
import app.shared.core.LoadingPermissionCallback;
import app.shared.core.LocalHtmlDownloadListener;
import app.shared.core.ServiceStatusListener;
import app.shared.core.UpdateConfirmListener;
import app.shared.core.api.RequestApi;
import app.shared.core.common.WcConstants;
import app.shared.core.net.DownloadTask;
import app.shared.core.net.HttpManager;
import app.shared.core.net.TaskResponse;
import app.shared.core.util.CacheUtils;
import app.shared.core.util.DialogUtils;
import app.shared.core.util.FileUtils;
import app.shared.core.util.LocalHtmlDownloader;

import common.archive.zip.util.ZipUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 启动页 ，同时检查版本更新
 */
public class LoadingActivity extends BaseProtocolActivity implements DownloadTask.DownloadCallback {

    /**
     * Download address of the native update package, taken from the version response before either
     * update dialog opens; the forced-update button reads it later.
     */
    public String url;
    /**
     * True while a version update dialog is on screen; jumpToMain returns at once while it is set,
     * so a late result cannot leave the launcher behind the dialog.
     */
    public boolean updateShowing = false;
    public boolean serviceReady = false;
    public boolean htmlReady = false;
    /**
     * Server h5 version, held until callBack stores it as localHtmlVersion after a successful
     * unzip.
     */
    public String h5Version = "";
    /**
     * Compared numerically with the cached localHtmlVersion in checkLocalHtmlVersion; a smaller
     * cached value forces a fresh bundle download, e.g. cached 20201201 < 20210117 leads to
     * downloadLocalHtml.
     */
    public String nativeVersion = "20210117";
    /**
     * Directory of the unzipped bundle; it is also cached as LocalHtmlUrl in local mode, and
     * MainActivity builds index.html under it.
     */
    public String localHtmlDir = WcConstants.ROOT_DIR + "wcyc";
    public ProgressDialog loadingDialog = null;
    public int retryCount = 0;
    public ImageView loadingImage;
    /**
     * Value of the "param" query key from a VIEW deep link; it stays empty for a normal launch.
     */
    public String paramValue = "";
    public Runnable action = new LoadingAction(this);
    public Runnable delayedAction = new LoadingDelayedAction(this);

    public LoadingActivity() {
        super(R.layout.activity_loading, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created here but only shown by showProgressMessage, so dismissProgress has
        // something to act on later.
        loadingDialog = DialogUtils.createProgressDialog(this, "首次启动，正在加载内核...", false);
        initViews();
    }

    /**
     * Sets the text every time but shows the dialog only if it is hidden, so repeated calls just
     * change the message.
     */
    public final void showProgressMessage(String message) {
        loadingDialog.setMessage(message);
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void initViews() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                // getQueryParameter returns null when the URI has no param key, so paramValue can
                // become null here.
                paramValue = uri.getQueryParameter("param");
            }
        }
        // Stored on every launch, even when empty, for MainActivity.initWebView to read and append
        // to its start URL.
        CacheUtils.putString("param", paramValue);
        htmlReady = false;
        loadingImage = (ImageView) findViewById(R.id.iv_loading);
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE};
        // Uses request code 1; LoadingPermissionCallback handles the outcome.
        requestAppPermissions("应用需要以下权限，才能正常使用", permissions, 1,
                new LoadingPermissionCallback(this));
    }

    //进入主页面
    public final void jumpToMain() {
        // While an update dialog is up, navigation waits; a cancel or a later flag change calls
        // this again.
        if (updateShowing) {//不做任何处理
            return;
        }
        // Several paths call this, and only the call that finds both flags true moves on. For
        // example, if htmlReady is set first, the call that later sets serviceReady is the one
        // that navigates.
        if (serviceReady && htmlReady) {
            //初始化极光推送
            BaseApplication.getInstance().initJPush();
            startActivity(MainActivity.class);
            // Finishing removes the launcher, so Back from MainActivity does not return here.
            finish();
        }
    }

    //检测服务状态
    public final void checkServiceStatus() {
        // GET request with empty header and parameter maps; the response goes to
        // ServiceStatusListener, not to onTaskSuccess.
        HttpManager.getInstance().request("https://www.app-service.example/servicestatus.json",
                "rq_service_status", new HashMap(), new HashMap(), null, "",
                "get", new ServiceStatusListener(this));
    }

    @Override
    public void onTaskSuccess(TaskResponse response) {
        // Dispatches on the request key. The version check leads to the call-mode request, and
        // local call mode leads to the h5 update request.
        if ("rq_version_update".equals(response.getRequestKey())) {//版本信息
            UpdateObj obj = (UpdateObj) response.getResult();
            // "1" means a newer native build exists; any other value moves straight on to the
            // call-mode request.
            if ("1".equals(obj.getIsupdate())) {//需要下载更新
                dismissProgress();
                url = obj.getAndroidupdateurl();
                // androidisqzupdate "1" selects the dialog without a cancel button.
                if ("1".equals(obj.getAndroidisqzupdate()))//强制更新
                    fourceUpdate(obj.getAndroidupdatecontent());
                else//非强制更新
                    notFourceUpdate(obj.getAndroidupdatecontent());
            } else {
                updateShowing = false;
                RequestApi.getInstance().requestCallMode(this, this);
            }
        } else if ("rq_get_call_mode".equals(response.getRequestKey())) {//获取调用模式
            CallModeObj obj = (CallModeObj) response.getResult();
            // Call mode "1" keeps the web UI local and goes on to check the bundle version. Any
            // other value uses the server's online URL directly and marks the HTML ready.
            if ("1".equals(obj.getCallmode())) {//本地调用
                CacheUtils.putString("LocalHtmlUrl", localHtmlDir);
                RequestApi.getInstance().requestH5Update(this, this);
            } else {//在线调用
                htmlReady = true;
                CacheUtils.putString("LocalHtmlUrl", obj.getOnlineurl());
                dismissProgress();
                jumpToMain();
            }

        } else if ("rq_h5_update".equals(response.getRequestKey())) {//h5版本信息
            H5UpdateObj obj = (H5UpdateObj) response.getResult();
            String version = CacheUtils.getString("localHtmlVersion");
            // The versions are compared only when a cached version exists and the bundle directory
            // is present; otherwise the download is offered with isForce true, so there is no
            // cancel button.
            if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(localHtmlDir)
                    && FileUtils.isFileExists(localHtmlDir)) {//存在更新信息，检查更新
                // Both versions must be numeric strings, because Long.valueOf throws
                // NumberFormatException otherwise. With cached 3 and server 5 an optional update
                // dialog opens; with server 3 the current bundle is used.
                long tempVersion = Long.valueOf(version);
                if (Long.valueOf(obj.getH5version()) > tempVersion) {
                    dismissProgress();
                    h5Version = obj.getH5version();
                    showContentUpdateDialog(obj.getH5content(), obj.getH5package(), false);
                } else {
                    htmlReady = true;
                    dismissProgress();
                    jumpToMain();
                }
            } else {//获取html资源，下载到本地
                h5Version = obj.getH5version();
                showContentUpdateDialog(obj.getH5content(), obj.getH5package(), true);
            }
        }
    }

    @Override
    public void onTaskFail(TaskResponse response) {
        // Any failed request marks the HTML ready and points LocalHtmlUrl at the local directory,
        // so startup goes on with whatever bundle is on disk.
        updateShowing = false;
        htmlReady = true;
        CacheUtils.putString("LocalHtmlUrl", localHtmlDir);
        jumpToMain();
        super.onTaskFail(response);
    }

    //显示内容更新
    public void showContentUpdateDialog(String msg, final String url, boolean isForce) {
        // The file name is the last path segment, e.g. ".../pkg/site.zip" gives "site.zip". url
        // must be non-null here, because split runs before the button's empty check.
        String arr[] = url.split("/");
        final String filename = arr[arr.length - 1];
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("内容更新")
                .setMessage(msg)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (TextUtils.isEmpty(url)) {
                        showToast("更新失败!");
                        dialog.dismiss();
                        return;
                    }
                    dialog.dismiss();
                    // This activity is the download callback, so a finished package goes to
                    // callBack to be unzipped.
                    DownloadTask task = new DownloadTask(url, filename, LoadingActivity.this,
                            LoadingActivity.this, "下载更新中...", false);
                    task.execute();
                });
        if (!isForce) {//非强制更新
            builder.setNegativeButton("取消", new ContentUpdateCancelListener(this));
        }
        AlertDialog dialog = builder.create();
        // Without cancel or outside-touch dismissal, the user has to choose one of the buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public final void dismissProgress() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //下载本地html
    public final void downloadLocalHtml() {
        LocalHtmlDownloader downloader = LocalHtmlDownloader.getInstance(LoadingActivity.this);
        // Points the downloader at localHtmlDir under the name "wcyc".
        downloader.setTarget("wcyc", localHtmlDir);
        downloader.start(new LocalHtmlDownloadListener(LoadingActivity.this));
    }

    /**
     * 检查本地资源下载状况
     */
    public final void checkLocalHtmlVersion() {
        // Three outcomes: a missing directory or a missing cached version downloads the bundle; a
        // cached version older than nativeVersion also downloads; otherwise the native version
        // check starts.
        if (!FileUtils.isFileExists(localHtmlDir)) {//本地资源未下载或被删除
            downloadLocalHtml();
        } else {
            String version = CacheUtils.getString("localHtmlVersion");
            if (!TextUtils.isEmpty(version)) {
                long tempVersion = Long.valueOf(version);
                if (Long.valueOf(nativeVersion) > tempVersion)
                    downloadLocalHtml();
                else
                    RequestApi.getInstance().requestVersionUpdate(this, this);
            } else
                downloadLocalHtml();
        }
    }

    @Override
    public void callBack(boolean isSuccess, String message) {
        if (isSuccess) {
            ZipUtils zipUtils = new ZipUtils();
            String filePath = message;
            String arr[] = filePath.split("/");
            // Strips the file name to get its directory, e.g. "/d/x/site.zip" gives "/d/x/".
            // replace removes every occurrence of that name, so a directory with the same name
            // would also be cut.
            String targetPath = filePath.replace(arr[arr.length - 1], "");
            String toPassword = "";
            // The old bundle is deleted so stale files do not mix with the new ones. It is skipped
            // when the archive itself lies inside that directory, so the archive survives until it
            // is unzipped.
            if (FileUtils.isFileExists(localHtmlDir) && !filePath.startsWith(localHtmlDir + File.separator)) {
                FileUtils.deleteFile(localHtmlDir);
            }
            zipUtils.unzip(filePath, targetPath, toPassword);
            // The version and local URL are recorded only after unzip, so the next launch compares
            // against the bundle that is really on disk.
            CacheUtils.putString("localHtmlVersion", h5Version);
            CacheUtils.putString("LocalHtmlUrl", localHtmlDir);
            htmlReady = true;
            jumpToMain();
        } else {//使用本地资源
            htmlReady = true;
            jumpToMain();
        }
    }

    //强制下载更新
    public void fourceUpdate(String msg) {
        Log.d("download", "强制下载更新");
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("版本更新")
                .setMessage(msg)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (TextUtils.isEmpty(url)) {
                        showToast("更新失败!");
                        dialog.dismiss();
                        return;
                    }
                    dialog.dismiss();
                    // Saved as wcyc.apk with its own callback, so the APK goes to installApk
                    // instead of the unzip path in callBack.
                    DownloadTask task = new DownloadTask(url, "wcyc" + ".apk", LoadingActivity.this,
                            new DownloadTask.DownloadCallback() {
                                @Override
                                public void callBack(boolean isSuccess, String message) {
                                    if (isSuccess) {
                                        installApk(new File(message));
                                    } else {
                                        showToast("更新失败!");
                                        fourceUpdate(msg);
                                    }
                                }
                            }, "下载更新中...", false);
                    task.execute();
                }).create();

        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // Set after show so that jumpToMain is blocked while the dialog is up.
        updateShowing = true;
    }

    //非强制更新
    public void notFourceUpdate(String msg) {
        Log.d("download", "非强制下载更新");
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("版本更新")
                .setMessage(msg)
                .setPositiveButton("立即更新", new UpdateConfirmListener(this))
                .setNegativeButton("取消", (dialog, which) -> {
                    // Cancelling clears the block and carries on the startup chain with the
                    // call-mode request.
                    updateShowing = false;
                    RequestApi.getInstance().requestCallMode(LoadingActivity.this, LoadingActivity.this);
                }).create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        updateShowing = true;
    }

    //安装apk包
    public void installApk(File apk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri contentUri = null;
        // From API 24 the package goes out as a FileProvider content URI with a read grant; older
        // versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            contentUri = FileProvider.getUriForFile(BaseApplication.getInstance(),
                    "com.zalbezo.wcyc.fileProvider", apk);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            contentUri = Uri.fromFile(apk);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> list = pm.queryIntentActivities(install,
                PackageManager.MATCH_DEFAULT_ONLY);
        // Grants read and write on the URI to every activity that can handle the install intent.
        for (ResolveInfo resolveInfo : list) {
            grantUriPermission(resolveInfo.activityInfo.packageName, contentUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        final List<ResolveInfo> apps = BaseApplication.getInstance().getPackageManager()
                .queryIntentActivities(install, 0);
        // The activity finishes and the installer starts only if some app can handle the intent;
        // otherwise nothing happens and the activity stays.
        if (apps.size() > 0) {//有安装器
            finish();
            // setFlags replaces the flags set earlier, so access depends on the explicit grants
            // above; NEW_TASK is required because the start goes through the application context.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(install);
        }

    }

}
