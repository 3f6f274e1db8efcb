/*
 * A splash screen that waits three seconds and then opens the main screen if a user is stored, or
 * the login screen if not, unless an update dialog has been shown by then. On start it asks for a
 * version check and, when a user is stored, for fresh user info. Both answers arrive in
 * onTaskSuccess and are told apart by request code. A user-info answer re-registers the push alias
 * and tags and downloads that user's PDF once. An update answer opens a forced or an optional
 * dialog, and a downloaded package is installed only if its package name and signatures match the
 * running app.
 */
package com.zalbezo.wcyc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalbezo.wcyc.BaseApplication;
import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.login.LoginActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.finals.ProjectConfig;
import com.zalbezo.wcyc.model.UpdateObj;
import com.zalbezo.wcyc.model.UserObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.net.FileDownLoadTask;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LoadingActivity extends BaseProtocolActivity implements FileDownLoadTask.DownLoadCallBack {
    private ImageView iv_loading;

    public LoadingActivity() {
        super(R.layout.act_loading, false, true);
    }

    @Override
    public void findIds() {
        iv_loading = findViewById(R.id.iv_loading);
    }

    /**
     * Download address taken from the version answer and read when the update button is tapped; if
     * it is null or empty, the tap only shows a failure toast.
     */
    private String url;
    /**
     * Set once either update dialog is shown, so the delayed action stops navigating; from then on
     * only the dialog buttons or the download callback move on.
     */
    private boolean onUpdate = false;
    /**
     * Non-null only after a forced dialog; callBack uses it to reopen that dialog after a failed
     * download instead of navigating.
     */
    private String forceUpdateMsg = null;

    @Override
    public void initViews() {
        // Navigation is scheduled before the requests are sent; whether it runs depends only on
        // onUpdate at the moment it fires, three seconds later.
        iv_loading.postDelayed(action, 3000);
        ProtocolBill.getInstance().versionUpdate(this, this);
        // getUserInfo dereferences the stored user, so it is only called past this null check.
        if (UserInfoManager.getInstance().getNowUser() != null) {
            getUserInfo();
        } else {
            LinkedHashSet<String> alis = new LinkedHashSet<String>();
            // With no stored user there is no ID to build an alias from, so an empty tag set is
            // sent and the result is only logged.
            JPushInterface.setAliasAndTags(getApplicationContext(), "", alis, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    String logs;
                    // Code 0 is logged as success, 6002 (timeout) at info level, and any other
                    // code at error level.
                    switch (i) {
                        case 0:
                            logs = "Set tag and alias success";
                            Log.i("JPUSH", logs);
                            break;
                        case 6002:
                            logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                            Log.i("JPUSH", logs);
                            break;
                        default:
                            logs = "Failed with errorCode = " + i;
                            Log.e("JPUSH", logs);
                    }
                }
            });
        }
    }

    private Runnable action = new Runnable() {
        @Override
        public void run() {
            // A shown update dialog takes over navigation, so the timer does nothing.
            if (!onUpdate) {
                checkJump();
            }
        }
    };

    /**
     * Chooses the next screen from the stored user; finish removes the splash so Back cannot
     * return to it.
     */
    private void checkJump() {
        if (UserInfoManager.getInstance().getNowUser() != null) {
            startActivity(MainActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
        finish();
    }

    private void getUserInfo() {
        ProtocolBill.getInstance().getUserInfo(this, this, UserInfoManager.getInstance().getNowUser().getUserid(), false);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // The same callback serves both requests, so the request code selects the branch; other
        // codes are ignored.
        if ("rq_get_userinfo".equals(result.getRequest_code())) {
            UserObj userObj = (UserObj) result.getResult();
            // The fresh server copy replaces the stored user before the alias and the PDF name are
            // read from it.
            UserInfoManager.getInstance().setNowUser(userObj);
            LinkedHashSet<String> alis = new LinkedHashSet<String>();
            alis.add(UserInfoManager.getInstance().getTag());
            // Alias is the user ID and the role type with hyphens removed, joined; e.g. ID "ab-12"
            // and role "3" give "ab123".
            JPushInterface.setAliasAndTags(getApplicationContext(), userObj.getUserid()
                    .replace("-", "") + userObj.getCurrentroletype()
                    .replace("-", ""), alis, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    String logs;
                    switch (i) {
                        case 0:
                            logs = "Set tag and alias success";
                            Log.i("JPUSH", logs);
                            break;
                        case 6002:
                            logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                            Log.i("JPUSH", logs);
                            break;
                        default:
                            logs = "Failed with errorCode = " + i;
                            Log.e("JPUSH", logs);
                    }
                }
            });
            // Local copy is named by ID card number, e.g. "123.pdf" in the cache directory; the
            // same name is appended to the remote folder below.
            String f_path = ProjectConfig.DIR_CACHE + UserInfoManager.getInstance()
                    .getNowUser()
                    .getIdcardno() + ".pdf";
            File file = new File(f_path);
            FileDownLoadTask downtask =
                    new FileDownLoadTask(ProjectConfig.url("http://203.0.113.10/hbpxsfs/userfiles/ability/") + UserInfoManager.getInstance()
                            .getNowUser()
                            .getIdcardno() + ".pdf", ProjectConfig.DIR_CACHE, UserInfoManager.getInstance()
                            .getNowUser()
                            .getIdcardno() + ".pdf", this, new FileDownLoadTask.DownLoadCallBack() {
                        // A failed download deletes whatever partial file was written, so the
                        // existence check on a later launch does not treat it as complete.
                        @Override
                        public void callBack(boolean isScuss, String filepath) {
                            if (!isScuss) {
                                File file = new File(filepath);
                                if (file.isFile() && file.exists()) {
                                    file.delete();
                                }
                            }
                        }
                    }, "", false);
            // The PDF is fetched only when absent; an existing copy is never refreshed.
            if (!file.exists()) {
                downtask.execute();
            }
        } else if ("rq_version_update".equals(result.getRequest_code())) {
            UpdateObj updateObj = (UpdateObj) result.getResult();
            // "1" in isupdate means an update exists; "1" in the Android forced flag picks the
            // dialog without a cancel button.
            if ("1".equals(updateObj.getIsupdate())) {
                url = updateObj.getAndroidupdateurl();
                if ("1".equals(updateObj.getAndroidisqzupdate())) {
                    fourceUpdate(updateObj.getAndroidupdatecontent());
                } else {
                    notFourceUpdate(updateObj.getAndroidupdatecontent());
                }
            }
        }
    }

    /**
     * Failures are ignored, so the delayed action still navigates as usual.
     */
    @Override
    public void onTaskFail(BaseModel result) {
    }

    /**
     * The dialog cannot be cancelled and has only the update button, so the user cannot get past
     * the splash without updating.
     */
    public void fourceUpdate(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("版本更新")
                .setMessage(msg)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(url)) {
                            showToast("更新失败!");
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            // This activity is the download callback, so the result arrives in
                            // callBack below.
                            FileDownLoadTask downtask =
                                    new FileDownLoadTask(url, "wcyc.apk", LoadingActivity.this, LoadingActivity.this,
                                            "下载更新中...", false);
                            downtask.execute();
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        onUpdate = true;
        forceUpdateMsg = msg;
    }

    /**
     * Same as the forced dialog but with a cancel button that navigates on; forceUpdateMsg stays
     * null, so a failed download also navigates on.
     */
    public void notFourceUpdate(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("版本更新")
                .setMessage(msg)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(url)) {
                            showToast("更新失败!");
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            FileDownLoadTask downtask =
                                    new FileDownLoadTask(url, "wcyc.apk", LoadingActivity.this, LoadingActivity.this,
                                            "下载更新中...", false);
                            downtask.execute();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        checkJump();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        onUpdate = true;
    }

    /**
     * Handles only the APK download; the PDF download has its own callback.
     */
    @Override
    public void callBack(boolean isScuss, String filepath) {
        if (isScuss) {
            File apkFile = new File(filepath);
            // An APK that passes the check goes to the installer; one that fails is deleted and
            // reported as a failed update.
            if (isSignedAsThisApp(apkFile)) {
                installApk(apkFile);
            } else {
                if (apkFile.isFile()) {
                    apkFile.delete();
                }
                showToast("更新失败!");
            }
        } else if (forceUpdateMsg == null) {
            checkJump();
        } else {
            // Forced update failed: the dialog is rebuilt with the saved message, so the user
            // stays blocked until a download succeeds.
            showToast("更新失败!");
            fourceUpdate(forceUpdateMsg);
        }
    }

    /**
     * Returns false if the archive cannot be parsed, has no signatures, or has a different package
     * name; otherwise Arrays.equals compares each signature in order with those of the installed
     * app.
     */
    private boolean isSignedAsThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // started from the application context, so a new task is required
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            //兼容Android7.0，通过FileProvider创建一个content类型的Uri，进行封装
            Uri contentUri =
                    FileProvider.getUriForFile(BaseApplication.getInstance(), "com.zalbezo.wcyc.fileProvider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Checks that some activity can handle the install intent; if none can, nothing happens
        // and the splash stays open.
        List<ResolveInfo> list = BaseApplication.getInstance()
                .getPackageManager()
                .queryIntentActivities(intent, 0);
        if (list.size() > 0) {
            //有安装程序
            finish();
            // Started through the application context, which is why both branches add
            // FLAG_ACTIVITY_NEW_TASK.
            BaseApplication.getInstance().startActivity(intent);
        }
    }
}
