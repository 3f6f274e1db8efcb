// Stand-in for android-downloader's DownloadService: the library can't be had here; hands out the one OkHttp-based DownloadManager.
package cn.woblog.android.downloader;

import android.content.Context;

import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.config.Config;

public class DownloadService {
    private static DownloadManager downloadManager;

    public static DownloadManager getDownloadManager(Context context) {
        return getDownloadManager(context, null);
    }

    public static synchronized DownloadManager getDownloadManager(Context context, Config config) {
        if (downloadManager == null) {
            downloadManager = new DownloadManagerImpl(context.getApplicationContext(),
                    config == null ? new Config() : config);
        }
        return downloadManager;
    }
}
