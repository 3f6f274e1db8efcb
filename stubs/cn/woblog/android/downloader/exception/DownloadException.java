// Stand-in for android-downloader's DownloadException: the library can't be had here; why a download failed.
package cn.woblog.android.downloader.exception;

public class DownloadException extends RuntimeException {

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
