package com.zalbezo.wcyc.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void toastShortShow(Context context, String msg) {
        // Shows msg as a short toast; it must be called from a thread with a Looper, normally the
        // main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
