// Stand-in for android-downloader's DownloadInfo: the library can't be had here; one download's url, path, size, progress and status.
package cn.woblog.android.downloader.domain;

import cn.woblog.android.downloader.callback.DownloadListener;

public class DownloadInfo {
    // 状态：0 无，1 准备下载，2 下载中，3 等待，4 暂停，5 完成，6 错误，7 已删除
    public static final int STATUS_NONE = 0;
    public static final int STATUS_PREPARE_DOWNLOAD = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_WAIT = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_ERROR = 6;
    public static final int STATUS_REMOVED = 7;

    private int id;
    private long createAt;
    private String uri;
    private String path;
    private volatile long size;
    private volatile long progress;
    private volatile int status = STATUS_NONE;
    private transient DownloadListener downloadListener;

    public DownloadInfo() {
    }

    // id 即 url 的 hashCode
    public int getId() {
        return id;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public static class Builder {
        private String url;
        private String path;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public DownloadInfo build() {
            DownloadInfo info = new DownloadInfo();
            info.id = url.hashCode();
            info.uri = url;
            info.path = path;
            info.createAt = System.currentTimeMillis();
            return info;
        }
    }
}
