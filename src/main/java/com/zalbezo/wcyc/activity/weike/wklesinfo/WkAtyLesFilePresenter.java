/*
 * Tracks the download and opening of one lesson material for a view and keeps the view's file
 * state in step with the download manager and a local database record. attach must run before
 * initDownloadInfo, because that method reads mContext. initDownloadInfo must run before the other
 * methods, because they use mObj, path and downloadInfo. showIsDownload turns the download status
 * and the file's presence into view states 1, 2 or 3. The download listeners call it again once
 * the status reaches 5, and delete and the failure handlers reset the task to a fresh one.
 */
package com.zalbezo.wcyc.activity.weike.wklesinfo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.exception.DownloadException;

import com.zalbezo.wcyc.downloader.callback.MyDownloadListener;
import com.zalbezo.wcyc.downloader.db.DBController;
import com.zalbezo.wcyc.downloader.domain.MyBusinessInfLocal;
import com.zalbezo.wcyc.finals.ProjectConfig;
import com.zalbezo.wcyc.model.WeikeClassDetailsObj;
import com.zalbezo.wcyc.utils.StrParseUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;

class WkAtyLesFilePresenter {

    private WkAtyLesView mView;

    private Context mContext;

    private String path;

    private WkLesInfoObj mObj;

    private DBController dbController;

    private DownloadInfo downloadInfo;


    void attach(Context context, WkAtyLesView mView) {
       this.mView = mView;
       this.mContext = context;
    }

    /**
     * Only the view reference is cleared; mObj, path and downloadInfo keep their values.
     */
    void detach() {
        mView = null;
    }

    /**
     * The rate is stored on mObj as a string, and makeSkipData parses it back to an int.
     */
    void setRate(int rate){
        mObj.setRate(String.valueOf(rate));
    }

    String getRate(){
        return mObj.getRate();
    }

    void initDownloadInfo(WkLesInfoObj courseLesFileObj) {
        if (courseLesFileObj != null) {
            mObj = courseLesFileObj;

            // 创建文件夹
            File file = new File(ProjectConfig.DIR_DOWNLOAD);
            if (!file.exists()) {
                file.mkdirs();
            }

            // 文件路径
            path = file.getAbsolutePath().concat("/").concat(mObj.getId() + mObj.getFileExt()).replace(".pptx", ".pdf").replace(".ppt", ".pdf");

            // DownloadInfo
            downloadInfo = DownloadService.getDownloadManager(mContext).getDownloadById(mObj.getCoursematerialsurl().hashCode());
            if (downloadInfo == null) {
                downloadInfo = new DownloadInfo.Builder().setUrl(courseLesFileObj.getCoursematerialsurl()).setPath(path).build();
            }

            // The listeners read the downloadInfo field, not a captured local, so they see
            // whatever task the field holds at callback time.
            downloadInfo.setDownloadListener(new MyDownloadListener(){

                @Override
                public void onRefresh() {
                    if (downloadInfo.getStatus() == 5) {
                        showIsDownload(mContext);
                    }
                }

                @Override
                public void onDownloadFailed(DownloadException e) {
                    super.onDownloadFailed(e);
                    mView.onDownloadTaskDone();
                    // delete removes the file, the task and the record, then installs a new task
                    // for the same URL and path.
                    delete();
                    e.printStackTrace();
                    mView.onShowToast("文件已失效");
                }

                @Override
                public void onDownloadSuccess(DownloadInfo downloadInfo) {
                    super.onDownloadSuccess(downloadInfo);
                    mView.onDownloadTaskDone();
                }
            });

            try {
                // This one instance is reused by showIsDownload and delete.
                dbController = DBController.getInstance(mContext);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Pushes the starting state to the view as soon as the task is known.
            showIsDownload(mContext);
        }
    }

    private void showIsDownload(Context context) {
        File file = new File(path);

        if (file.exists()) {
            // Statuses 1, 2 and 3 map to view state 1, status 5 maps to 3, and any other status
            // maps to 2. For example, a file on disk with status 4 shows state 2.
            if (downloadInfo.getStatus() != 2 && downloadInfo.getStatus() != 1 && downloadInfo.getStatus() != 3) {
                if (downloadInfo.getStatus() != 5) {
                    mView.onChangeFileState(2);
                } else {
                    mView.onChangeFileState(3);
                }
            } else {
                mView.onChangeFileState(1);
            }

        } else {
            // With no file on disk, the stale task and its database record are both dropped, so
            // the next download starts fresh.
            DownloadService.getDownloadManager(context).remove(downloadInfo);
            try {
                dbController.deleteMyDownloadInfo(downloadInfo.getUri().hashCode());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            mView.onChangeFileState(2);
        }
    }

    // 删除下载数据
    void delete() {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }

        // The task is removed before a new DownloadInfo is built with the same URL and path. The
        // new task starts with its own status instead of the removed one.
        DownloadService.getDownloadManager(mContext).remove(downloadInfo);
        try {
            dbController.deleteMyDownloadInfo(downloadInfo.getUri().hashCode());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        downloadInfo = new DownloadInfo.Builder().setUrl(mObj.getCoursematerialsurl()).setPath(path).build();

        // This replacement listener has no success handler, and its failure handler skips
        // onDownloadTaskDone.
        downloadInfo.setDownloadListener(new MyDownloadListener() {
            @Override
            public void onRefresh() {
                if (downloadInfo.getStatus() == 5) {
                    showIsDownload(mContext);
                }
            }

            @Override
            public void onDownloadFailed(DownloadException e) {
                super.onDownloadFailed(e);
                delete();
                e.printStackTrace();
                mView.onShowToast("文件已失效");
            }
        });
        showIsDownload(mContext);
    }

    void onDownloadClick() {
        if (!TextUtils.isEmpty(path) && downloadInfo != null) {
            // Clicks do nothing while the status is 1, 2 or 3. The dialog is told whether the
            // status is 5.
            if (downloadInfo.getStatus() != 2 && downloadInfo.getStatus() != 1 && downloadInfo.getStatus() != 3) {
                if (downloadInfo.getStatus() != 5) {
                    mView.showDownloadDialog(mObj.getCoursematerialsname(), false);
                } else {
                    mView.showDownloadDialog(mObj.getCoursematerialsname(), true);
                }
            }
        }
    }
    
    void onDownloadDialogClick(){
        // Only .pdf, .mp4, .3gp and extensions starting with .ppt can be downloaded; any other
        // type only shows the toast.
        if (".pdf".equals(mObj.getFileExt().toLowerCase()) || ".mp4".equals(mObj.getFileExt().toLowerCase()) || ".3gp".equals(mObj.getFileExt().toLowerCase()) || 
                mObj.getFileExt().toLowerCase().startsWith(".ppt")){

            // The same ppt-to-pdf mapping is applied to the task's own path, so the field and the
            // task name the same file.
            path = downloadInfo.getPath().replace(".pptx", ".pdf").replace(".ppt", ".pdf");
            downloadInfo.setPath(path);
            // Status 4 resumes the existing task; any other status starts a download.
            if (downloadInfo.getStatus() != 4) {
                DownloadService.getDownloadManager(mContext).download(downloadInfo);
            } else {
                DownloadService.getDownloadManager(mContext).resume(downloadInfo);
            }

            // Any extension containing "ppt" is recorded as ".pdf", which matches the file name
            // the download is saved under.
            String realext = mObj.getFileExt();
            if (realext.contains("ppt")){
                realext = ".pdf";
            }

            // The record's key is the URL hashCode, the key used for the lookup in
            // initDownloadInfo and for the deletes.
            MyBusinessInfLocal myBusinessInfLocal = new MyBusinessInfLocal(mObj.getCoursematerialsurl().hashCode(),
                    mObj.getId(), mObj.getCoursematerialsname(),  mObj.getCoursematerialssize(), mObj.getImg(), mObj.getCoursematerialsurl(), realext);
            try {
                DBController.getInstance(mContext).createOrUpdateMyDownloadInfo(myBusinessInfLocal);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            mView.onShowToast("请前往个人中心-我的微课-下载管理中查看");
            // State 1 is shown right away, before the manager reports any progress.
            mView.onChangeFileState(1);
        } else {
            mView.onShowToast("文件已失效");
        }
    }

    void onPlayClick(){
        if (!TextUtils.isEmpty(path)) {

            // The local file is used only when the status is 5 and the file still exists.
            if (downloadInfo != null && downloadInfo.getStatus() == 5) {
                File file = new File(path);
                if (file.exists()) {
                    if (".mp4".equals(mObj.getFileExt().toLowerCase()) || ".3gp".equals(mObj.getFileExt().toLowerCase())) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("left", "课程详情");
                        WeikeClassDetailsObj obj = makeSkipData(mObj, path);
                        map.put("obj", obj);
                        mView.onPlayVideo(map);
                    } else if (".pdf".equals(mObj.getFileExt().toLowerCase()) || mObj.getFileExt().toLowerCase().startsWith(".ppt")) {
                        WeikeClassDetailsObj obj = makeSkipData(mObj, path);
                        mView.onOpenFile(obj);
                    }
                } else {
                    mView.onShowToast("文件不存在，可能已被删除");
                }

            } else {
                if (".mp4".equals(mObj.getFileExt().toLowerCase()) || ".3gp".equals(mObj.getFileExt().toLowerCase())) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("left", "课程详情");
                    // Without a finished download, video gets an empty path, so only the URL is
                    // passed on. PDF and ppt still receive the local path.
                    WeikeClassDetailsObj obj = makeSkipData(mObj, "");
                    map.put("obj", obj);
                    mView.onPlayVideo(map);
                } else if (".pdf".equals(mObj.getFileExt().toLowerCase()) || mObj.getFileExt().toLowerCase().startsWith(".ppt")) {
                    WeikeClassDetailsObj obj = makeSkipData(mObj, path);
                    mView.onOpenFile(obj);
                }
            }
        }
    }

    @NonNull
    private WeikeClassDetailsObj makeSkipData(WkLesInfoObj navInfLocal, String path) {
        WeikeClassDetailsObj obj = new WeikeClassDetailsObj();
        obj.setId(navInfLocal.getId());
        obj.setCoursematerialsname(navInfLocal.getCoursematerialsname());
        obj.setCoursematerialsurl(navInfLocal.getCoursematerialsurl());
        obj.setPath(path);
        obj.setRate(StrParseUtil.parseInt(navInfLocal.getRate()));
        return obj;
    }
}
