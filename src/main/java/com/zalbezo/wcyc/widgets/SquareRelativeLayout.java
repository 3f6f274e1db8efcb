/*
 * RelativeLayout that is measured with its width constraint applied to its height as well.
 */
package com.zalbezo.wcyc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 高度等于宽度的 RelativeLayout
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of 400 px the height spec is also exactly 400, giving a square; a
        // looser width spec gives the height the same limit.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
