/*
 * Gathers a debug flag, server and file addresses, and on-device storage paths as interface
 * constants, plus a static helper that can point an address at another host. The storage paths are
 * computed once, when the interface is first initialized, from the external storage root and the
 * app name read through BaseApplication.getInstance(), so they depend on that call returning a
 * usable context at that moment.
 */
package com.zalbezo.wcyc.finals;

import android.os.Environment;

import com.zalbezo.wcyc.BaseApplication;
import com.zalbezo.wcyc.R;

import java.io.File;

public interface ProjectConfig {

    /** 调试模式 */
    public static final boolean DEBUG_MODE = false;

    /** 系统属性 wcyc.server（如 http://127.0.0.1:8090）把代码里的服务器地址指向本机；未设置时用原地址 */
    static String url(String address) {
        // The property is read on every call, so a later change to it affects later calls.
        String server = System.getProperty("wcyc.server");
        return server == null ? address : address.replaceFirst("^https?://[^/]+", server);
    }

    public static final String DEBUG_HEAD_URL = "http://203.0.113.10/wcycapitest/http/accessPortal/accessPortal.action";

    public static final String HEAD_URL = "http://203.0.113.20/wcycapi/a/http/accessPortal/accessPortal.action";

    public static final String DEBUG_IMAGE_URL = "http://127.0.0.1:8081/hbpxsfs";

    public static final String IMAGE_URL = "http://203.0.113.20/hbpxsfs";




    public static final String ONLINE_HEAD_URL = "http://203.0.113.20/wcycapi/a/http/accessPortal/accessPortal.action";

    public static final String ONLINE_HEAD_PDF = "http://203.0.113.20/hbpxsfs/userfiles/ability/";

    public static final String HEAD_IMAGE_URL = "";

    public static final String ONLINE_IMAGE_URL = "http://203.0.113.20/hbpxsfs";

    /**
     * APP_PATH ends in a slash and each directory below appends File.separator again, giving paths
     * like root/AppName//cache/; DIR_IMG is the only one without a trailing slash.
     */
    public static final String APP_PATH = Environment.getExternalStorageDirectory()
            .getPath() + File.separator + BaseApplication.getInstance().getString(R.string.app_name) + "/";

    /** 缓存目录 */
    public static final String DIR_CACHE = APP_PATH + File.separator + "cache/";

    /** 更新目录 */
    public final static String DIR_UPDATE = APP_PATH + File.separator + "update/";

    /** 图片目录 */
    public final static String DIR_IMG = APP_PATH + File.separator + "image";

    /** 视频目录 */
    public final static String DIR_VIDEO = APP_PATH + File.separator + "video/";

    /** 音频目录 */
    public final static String DIR_AUDIO = APP_PATH + File.separator + "audio/";

    /** Log目录 */
    public static final String LOGCAT_DIR = APP_PATH + File.separator + "Log/";

    /** 错误日志缓存目录 */
    public final static String CRASH_DIR = APP_PATH + File.separator + "crash/";

    /** 下载目录 */
    public static final String DIR_DOWNLOAD = APP_PATH + File.separator + "download/";
}
