/*
 * ListView that measures to its full content height and never scrolls itself, for use inside a
 * scrolling parent.
 */
package com.zalbezo.wcyc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 自身不滚动的 ListView：高度撑开显示全部条目，滑动交给外层 ScrollView
 */
public class ScrollDisabledListView extends ListView {

    public ScrollDisabledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The same AT_MOST trick as the grid makes the list report the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 不处理滑动，点击照常
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // MOVE events are reported as handled but never reach ListView, so the list never
            // scrolls; DOWN and UP still pass through, so item clicks keep working.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
