/*
 * Funnels every download callback into one abstract onRefresh and drops the progress, size, info
 * and exception arguments. A subclass therefore redraws from the download's own state whatever
 * event arrived. Both constructors only pass through to the library base class.
 */
package com.zalbezo.wcyc.downloader.callback;

import java.lang.ref.SoftReference;

import cn.woblog.android.downloader.callback.AbsDownloadListener;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.exception.DownloadException;

/**
 * 下载监听：任何状态变化都回调 onRefresh()，由界面按 DownloadInfo 的状态刷新
 */
public abstract class MyDownloadListener extends AbsDownloadListener {

    public MyDownloadListener() {
        super();
    }

    public MyDownloadListener(SoftReference<Object> userTag) {
        super(userTag);
    }

    @Override
    public void onStart() {
        onRefresh();
    }

    @Override
    public void onWaited() {
        onRefresh();
    }

    @Override
    public void onPaused() {
        onRefresh();
    }

    @Override
    public void onDownloading(long progress, long size) {
        // Called for each progress report, so onRefresh runs as often as progress is reported.
        onRefresh();
    }

    @Override
    public void onRemoved() {
        onRefresh();
    }

    @Override
    public void onDownloadSuccess(DownloadInfo downloadInfo) {
        onRefresh();
    }

    @Override
    public void onDownloadFailed(DownloadException e) {
        onRefresh();
    }

    public abstract void onRefresh();
}
