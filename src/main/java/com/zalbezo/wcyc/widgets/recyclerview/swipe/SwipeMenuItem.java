/*
 * Describes one menu button: background, text, text color and size. Values are set through chained
 * setters and read by SwipeMenuLayout when it builds the button. Width and height start as
 * WRAP_CONTENT.
 */
package com.zalbezo.wcyc.widgets.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/**
 * 侧滑菜单中的一项
 */
public class SwipeMenuItem {
    private Context mContext;
    private Drawable background;
    private String text;
    /**
     * Stays 0, a fully transparent color, if never set.
     */
    private int textColor;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackgroundDrawable(int resId) {
        // Context.getDrawable needs API 21 or later.
        this.background = mContext.getDrawable(resId);
        return this;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        this.background = new ColorDrawable(color);
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * Pixels or a LayoutParams constant such as MATCH_PARENT; passed directly into the button's
     * LinearLayout.LayoutParams.
     */
    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    Drawable getBackground() {
        return background;
    }

    String getText() {
        return text;
    }

    int getTextColor() {
        return textColor;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
