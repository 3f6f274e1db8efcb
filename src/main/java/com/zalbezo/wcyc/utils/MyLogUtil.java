/*
 * Logs under the tag "wcyc". String.valueOf turns a null message into the text "null", so Log
 * never receives null.
 */
package com.zalbezo.wcyc.utils;

import android.util.Log;

public class MyLogUtil {

    private static final String TAG = "wcyc";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
