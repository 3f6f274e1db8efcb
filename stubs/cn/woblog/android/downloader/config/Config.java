// Stand-in for android-downloader's Config: the library can't be had here; settings for the small OkHttp downloader.
package cn.woblog.android.downloader.config;

public class Config {
    private int downloadThread = 2;
    private int connectTimeout = 10 * 1000;
    private int readTimeout = 10 * 1000;

    // 同时下载的任务数
    public int getDownloadThread() {
        return downloadThread;
    }

    public void setDownloadThread(int downloadThread) {
        this.downloadThread = downloadThread;
    }

    // 每个任务的线程数（此处每个任务只用一个线程）
    public void setEachDownloadThread(int eachDownloadThread) {
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
