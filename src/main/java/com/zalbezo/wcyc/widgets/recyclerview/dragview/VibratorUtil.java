/*
 * Vibrates the device once, for the given number of milliseconds, through the system vibrator
 * service reached from the activity.
 */
package com.zalbezo.wcyc.widgets.recyclerview.dragview;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * 手机震动（需要 android.permission.VIBRATE 权限）
 */
public class VibratorUtil {

    /**
     * 震动指定的毫秒数
     */
    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }
}
