// Stand-in for android-downloader's DownloadManagerImpl: the library can't be had here; downloads over OkHttp on background threads, keeps records in SharedPreferences, calls listeners on the main thread.
package cn.woblog.android.downloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import cn.woblog.android.downloader.callback.DownloadListener;
import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.config.Config;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.exception.DownloadException;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static cn.woblog.android.downloader.domain.DownloadInfo.*;

class DownloadManagerImpl implements DownloadManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, DownloadInfo> infos = new ConcurrentHashMap<>();
    // 每个任务当前有效的运行凭据；暂停/删除时移除，旧线程见凭据不符即停
    private final Map<Integer, Object> tokens = new ConcurrentHashMap<>();
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private final OkHttpClient client;
    private final ExecutorService executor;

    DownloadManagerImpl(Context context, Config config) {
        // Records are kept as Gson JSON in SharedPreferences, keyed by task id, whereas the
        // library keeps them in its own SQLite database.
        prefs = context.getSharedPreferences("woblog_downloader", Context.MODE_PRIVATE);
        client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .build();
        executor = Executors.newFixedThreadPool(Math.max(1, config.getDownloadThread()), r -> {
            Thread t = new Thread(r, "downloader");
            t.setDaemon(true);
            return t;
        });
        // 读回上次的记录，未完成的视为暂停
        for (Object json : prefs.getAll().values()) {
            DownloadInfo info = gson.fromJson((String) json, DownloadInfo.class);
            if (info.getStatus() != STATUS_COMPLETED && info.getStatus() != STATUS_ERROR) {
                info.setStatus(STATUS_PAUSED);
            }
            infos.put(info.getId(), info);
        }
    }

    @Override
    public synchronized void download(final DownloadInfo info) {
        infos.put(info.getId(), info);
        final Object token = new Object();
        tokens.put(info.getId(), token);
        info.setStatus(STATUS_WAIT);
        save(info);
        post(info, null);
        executor.execute(() -> run(info, token));
    }

    @Override
    public synchronized void pause(DownloadInfo info) {
        if (info != null && isActive(info.getStatus())) {
            tokens.remove(info.getId());
            info.setStatus(STATUS_PAUSED);
            save(info);
            post(info, null);
        }
    }

    @Override
    public void resume(DownloadInfo info) {
        if (info != null && !isActive(info.getStatus()) && info.getStatus() != STATUS_COMPLETED) {
            download(info);
        }
    }

    @Override
    public synchronized void remove(DownloadInfo info) {
        if (info == null) {
            return;
        }
        tokens.remove(info.getId());
        if (infos.get(info.getId()) == info) {
            infos.remove(info.getId());
            prefs.edit().remove(String.valueOf(info.getId())).apply();
        }
        info.setStatus(STATUS_REMOVED);
        post(info, null);
    }

    @Override
    public DownloadInfo getDownloadById(int id) {
        return infos.get(id);
    }

    @Override
    public List<DownloadInfo> findAllDownloading() {
        return find(false);
    }

    @Override
    public List<DownloadInfo> findAllDownloaded() {
        return find(true);
    }

    private List<DownloadInfo> find(boolean completed) {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : infos.values()) {
            if ((info.getStatus() == STATUS_COMPLETED) == completed) {
                list.add(info);
            }
        }
        Collections.sort(list, Comparator.comparingLong(DownloadInfo::getCreateAt));
        return list;
    }

    private static boolean isActive(int status) {
        return status == STATUS_WAIT || status == STATUS_PREPARE_DOWNLOAD || status == STATUS_DOWNLOADING;
    }

    // 凭据仍有效时才改状态并通知
    private synchronized boolean update(DownloadInfo info, Object token, int status, DownloadException e) {
        if (tokens.get(info.getId()) != token) {
            return false;
        }
        if (status == STATUS_COMPLETED || status == STATUS_ERROR) {
            tokens.remove(info.getId());
        }
        info.setStatus(status);
        if (status != STATUS_DOWNLOADING) {
            save(info);
        }
        post(info, e);
        return true;
    }

    private void run(DownloadInfo info, Object token) {
        if (!update(info, token, STATUS_PREPARE_DOWNLOAD, null)) {
            return;
        }
        File file = new File(info.getPath());
        long start = info.getProgress() > 0 && file.length() == info.getProgress() ? info.getProgress() : 0;
        Request.Builder request = new Request.Builder().url(info.getUri());
        if (start > 0) {
            request.header("Range", "bytes=" + start + "-");
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            boolean append = start > 0 && response.code() == 206;
            long length = response.body().contentLength();
            info.setProgress(append ? start : 0);
            info.setSize(length < 0 ? 0 : info.getProgress() + length);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            if (!update(info, token, STATUS_DOWNLOADING, null)) {
                return;
            }
            InputStream in = response.body().byteStream();
            try (OutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[8192];
                long last = System.currentTimeMillis();
                int n;
                while (tokens.get(info.getId()) == token && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    info.setProgress(info.getProgress() + n);
                    if (System.currentTimeMillis() - last > 300) {
                        last = System.currentTimeMillis();
                        post(info, null);
                    }
                }
            }
            if (tokens.get(info.getId()) != token) {
                // 被暂停或删除：暂停则记下进度，删除则清掉半截文件
                if (info.getStatus() == STATUS_REMOVED && !tokens.containsKey(info.getId())) {
                    file.delete();
                } else {
                    save(info);
                }
                return;
            }
            if (info.getSize() <= 0) {
                info.setSize(info.getProgress());
            }
            update(info, token, STATUS_COMPLETED, null);
        } catch (IOException | RuntimeException e) {
            update(info, token, STATUS_ERROR, new DownloadException("download failed: " + info.getUri(), e));
        }
    }

    private void save(DownloadInfo info) {
        if (infos.get(info.getId()) == info) {
            prefs.edit().putString(String.valueOf(info.getId()), gson.toJson(info)).apply();
        }
    }

    // 在主线程按当时的状态调用监听
    private void post(final DownloadInfo info, final DownloadException e) {
        final int status = info.getStatus();
        final long progress = info.getProgress();
        final long size = info.getSize();
        handler.post(() -> {
            DownloadListener listener = info.getDownloadListener();
            if (listener == null) {
                return;
            }
            switch (status) {
                case STATUS_PREPARE_DOWNLOAD:
                    listener.onStart();
                    break;
                case STATUS_DOWNLOADING:
                    listener.onDownloading(progress, size);
                    break;
                case STATUS_WAIT:
                    listener.onWaited();
                    break;
                case STATUS_PAUSED:
                    listener.onPaused();
                    break;
                case STATUS_COMPLETED:
                    listener.onDownloadSuccess(info);
                    break;
                case STATUS_ERROR:
                    listener.onDownloadFailed(e);
                    break;
                case STATUS_REMOVED:
                    listener.onRemoved();
                    break;
                default:
                    break;
            }
        });
    }
}
