/*
 * Downloads the file at a URL into a directory on disk on a background thread, optionally showing
 * a progress dialog that tracks the byte count. onPreExecute shows the dialog, doInBackground
 * streams the response into filePath/filename and publishes the running total, and onPostExecute
 * closes the dialog and passes the result and full path to the callback. The connection is kept in
 * a field so that dismissing the dialog on the UI thread can disconnect it, which makes the read
 * fail and the task report false.
 */
package com.zalbezo.wcyc.net;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.finals.ProjectConfig;
import com.zalbezo.wcyc.utils.DialogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载类
 * 将 url 指向的文件保存到 filePath/filename，传入提示文字时显示进度对话框，
 * 完成后通过 DownLoadCallBack 回调结果与文件路径。
 * 注意，该方法开启了新线程
 */
public class FileDownLoadTask extends AsyncTask<Void, Integer, Boolean> {
    private String downurl;
    private Dialog dialog;
    /**
     * Default target directory, replaced only by the constructors that take filePath.
     */
    private String filePath = ProjectConfig.DIR_UPDATE;
    private String filename;
    private DownLoadCallBack callback;
    /**
     * When false, the dialog keeps its default style and never receives progress values.
     */
    private boolean canProgress = true;
    /**
     * Set in doInBackground and read by disconnect on the UI thread; it is null until the
     * connection opens.
     */
    private HttpURLConnection conn = null;

    public FileDownLoadTask(String url, String filename, BaseProtocolActivity act,
                            DownLoadCallBack call, String tip) {
        callback = call;
        downurl = url;
        this.filename = filename;
        // A null or empty tip leaves dialog null, so no dialog is shown and every dialog step is
        // skipped.
        if (!TextUtils.isEmpty(tip)) {
            dialog = DialogUtil.getProgressDialog(act, tip, true);
        }
    }

    public FileDownLoadTask(String url, String filename, BaseProtocolActivity act,
                            DownLoadCallBack call, String tip, boolean cancelable) {
        callback = call;
        downurl = url;
        this.filename = filename;
        if (!TextUtils.isEmpty(tip)) {
            dialog = DialogUtil.getProgressDialog(act, tip, cancelable);
        }
    }

    public FileDownLoadTask(String url, String filename, BaseProtocolActivity act,
                            DownLoadCallBack call) {
        this(url, filename, act, call, null);
    }

    /**
     * Delegates first, then overrides filePath, because the delegated constructor keeps the
     * default directory.
     */
    public FileDownLoadTask(String url, String filePath, String filename, BaseProtocolActivity act,
                            DownLoadCallBack call, String tip, boolean cancelable) {
        this(url, filename, act, call, tip, cancelable);
        this.filePath = filePath;
    }

    public FileDownLoadTask(String url, String filePath, String filename, BaseProtocolActivity act,
                            DownLoadCallBack call, String tip, boolean canProgress, boolean cancelable) {
        this(url, filename, act, call, tip, cancelable);
        this.filePath = filePath;
        this.canProgress = canProgress;
    }

    @Override
    protected void onPreExecute() {
        if (dialog != null) {
            if (canProgress) {
                ((ProgressDialog) dialog).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            }
            // Any dismissal, including a user cancel, also disconnects, so a blocked read in
            // doInBackground ends with an exception.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    FileDownLoadTask.this.onCancelled();
                    disconnect();
                }
            });
            dialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        if (dialog != null && canProgress) {
            ((ProgressDialog) dialog).setProgress(progress[0]);
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            URL url = new URL(downurl);
            conn = (HttpURLConnection) url.openConnection();
            //设置超时间为5秒
            conn.setConnectTimeout(5 * 1000);
            // Length in bytes, or -1 when the server sends none; both the dialog maximum and the
            // final check use it.
            int max = conn.getContentLength();
            if (dialog != null) {
                ((ProgressDialog) dialog).setMax(max);
            }

            InputStream is = conn.getInputStream();
            File updataFile = new File(filePath, filename);
            FileOutputStream fos = new FileOutputStream(updataFile);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            // When reads fill the buffer, a 2500-byte body publishes the totals 1024, 2048 and
            // 2500.
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                // 发布进度条数据
                publishProgress(total);
            }
            fos.close();
            bis.close();
            is.close();
            // Succeeds only for a non-empty body of the expected size: max 2500 with total 2500
            // passes, max -1 accepts any total above 0, and total 0 always fails.
            return ((total == max || max == -1) && total != 0);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("exception", e.toString());
            // Any failure, including one caused by disconnect, is reported as false instead of
            // propagating.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        dismissProgress();
        if (callback != null) {
            // The path is passed even when result is false, so the file it names may be partial or
            // absent.
            callback.callBack(result, filePath + File.separator + filename);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        dismissProgress();
    }

    public static interface DownLoadCallBack {
        public void callBack(boolean result, String path);
    }

    protected void dismissProgress() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                // Clearing the field makes later calls, such as from onCancelled, do nothing.
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        // Null when the background work has not yet opened a connection, in which case nothing is
        // done.
        if (conn != null) {
            conn.disconnect();
        }
    }
}
