/*
 * Item decoration for a vertical RecyclerView that reserves mHeight pixels below every item and
 * fills that strip with one colour, inset by mMargin on both sides. getItemOffsets makes the space
 * and onDraw paints it.
 */
package com.zalbezo.wcyc.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import android.support.v7.widget.RecyclerView;

/**
 * 竖直列表的分割线：每个条目下方留 height 像素，用 color 填充（0 为透明间隔），
 * margin 为分割线左右缩进
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int mHeight;
    private final int mMargin;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerViewDivider(int height, int color) {
        this(height, color, 0);
    }

    public RecyclerViewDivider(int height, int color, int margin) {
        mHeight = height;
        mMargin = margin;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap is added below every item, including the last one.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Colour 0 is fully transparent, so drawing is skipped and the offset alone leaves an
        // empty gap.
        if (mPaint.getColor() == 0) {
            return;
        }
        // Example: a parent 1080 wide with no padding and margin 16 gives a strip from x 16 to
        // 1064.
        int left = parent.getPaddingLeft() + mMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - mMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps the strip attached to items while they animate.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
