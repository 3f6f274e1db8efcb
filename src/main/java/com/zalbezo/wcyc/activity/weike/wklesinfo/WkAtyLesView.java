/*
 * Declares the view-side callbacks that lesson logic uses to drive a screen through file
 * downloads, opening downloaded files, video playback and user messages.
 */
package com.zalbezo.wcyc.activity.weike.wklesinfo;

import com.zalbezo.wcyc.model.WeikeClassDetailsObj;

import java.util.HashMap;

/**
 * Every implementer must supply all six methods, since none has a default body.
 */
public interface WkAtyLesView {

    /**
     * 显示弹窗
     */
    void showDownloadDialog(String fileName, boolean openable);

    /**
     * 根据下载状态，改变文件状态
     */
    void onChangeFileState(int type);

    /**
     * 打开文件
     */
    void onOpenFile(WeikeClassDetailsObj obj);

    /**
     * 播放视频
     */
    void onPlayVideo(HashMap<String,Object> map);

    /**
     * 提示用户信息
     */
    void onShowToast(String message);

    /**
     * 下载任务结束
     */
    void onDownloadTaskDone();

}
