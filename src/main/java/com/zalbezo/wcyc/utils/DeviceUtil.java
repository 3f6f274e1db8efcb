/*
 * Static helpers that read app version, device model, OS release, ANDROID_ID and free external
 * storage, and that show or hide the soft keyboard.
 */
package com.zalbezo.wcyc.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DeviceUtil {

    /** 应用版本名 */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure, including a package-lookup error, yields an empty string instead of an
            // exception.
            return "";
        }
    }

    /** 手机型号 */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** 系统版本 */
    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 设备标识 */
    public static String getIMEIS(Context context) {
        // Reads Settings.Secure.ANDROID_ID; no telephony identifier is read.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** SD卡可用空间 */
    public static String getSDAvailableSize(Context context) {
        // Measures the primary external storage volume and formats its available bytes with the
        // platform formatter, whose units and rounding follow the system.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return Formatter.formatFileSize(context, stat.getAvailableBytes());
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must already be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 延迟delay毫秒后弹出软键盘 */
    public static void showInputMethodView(final Context context, final View view, long delay) {
        // Runs on the view's thread after delay milliseconds, giving the view time to attach and
        // gain focus. SHOW_IMPLICIT lets the system decline the request.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delay);
    }
}
