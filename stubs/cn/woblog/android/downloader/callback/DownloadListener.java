// Stand-in for android-downloader's DownloadListener: the library can't be had here; callbacks run on the main thread.
package cn.woblog.android.downloader.callback;

import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.exception.DownloadException;

public interface DownloadListener {
    void onStart();

    void onWaited();

    void onPaused();

    void onDownloading(long progress, long size);

    void onRemoved();

    void onDownloadSuccess(DownloadInfo downloadInfo);

    void onDownloadFailed(DownloadException e);
}
