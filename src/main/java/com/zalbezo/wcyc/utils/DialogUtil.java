/*
 * Static factories that build dialogs without showing them, so callers must call show(). They
 * cover a progress dialog, a titled two-button alert, a single-button notice, an untitled alert
 * with an optional cancel button, and a bottom-anchored dialog with a custom view.
 */
package com.zalbezo.wcyc.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtil {

    /** 加载中对话框 */
    public static ProgressDialog getProgressDialog(Context context, String msg, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        // Taps outside never dismiss it; cancelable only controls the back key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** 带标题、确定和取消按钮的对话框 */
    public static AlertDialog getAlertDialog(Context context, String title, String msg, String positive,
                                             String negative, DialogInterface.OnClickListener listener) {
        // The negative button has a null listener, so it only dismisses; listener receives clicks
        // on the positive button alone.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positive, listener)
                .setNegativeButton(negative, null)
                .create();
    }

    /** 只有一个关闭按钮的提示框 */
    public static AlertDialog getAlertDialog(Context context, String msg, String button) {
        // The single button has no listener, so pressing it just closes the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(button, null)
                .create();
    }

    /** 无标题对话框，negative为null时不显示取消按钮 */
    public static AlertDialog getAlertNoTitleDialog(Context context, String msg, String positive,
                                                    String negative, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(positive, listener);
        if (negative != null) {
            builder.setNegativeButton(negative, null);
        }
        return builder.create();
    }

    /** 底部弹出的自定义布局对话框 */
    public static Dialog getDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because the platform rejects feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A transparent window background lets the view's own background and shape show instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Full width with height following the content; with BOTTOM gravity this makes the view
        // sit along the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
