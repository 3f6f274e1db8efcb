/*
 * A RecyclerView whose rows can slide open side menus. setAdapter hands the stored menu creator
 * and menu click listener to the swipe adapter, whether that adapter is passed directly or wrapped
 * in a FrameSwipeAdapter. The creator and listener are copied only inside setAdapter, so
 * setSwipeMenuCreator and setSwipeMenuItemClickListener must be called before setAdapter to take
 * effect. On each touch down it records the row under the finger and closes the previously touched
 * row's menu if it is still scrolled open.
 */
package com.zalbezo.wcyc.widgets.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalbezo.wcyc.widgets.recyclerview.swipe.FrameSwipeAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuCreator;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuLayout;

/**
 * 条目可侧滑出菜单的RecyclerView，同一时间只打开一个条目的菜单
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    /** 左侧菜单 */
    public static final int LEFT_DIRECTION = 1;
    /** 右侧菜单 */
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator mSwipeMenuCreator;
    private OnSwipeMenuItemClickListener mSwipeMenuItemClickListener;
    /**
     * Row hit by the previous ACTION_DOWN, or null if that touch hit no SwipeMenuLayout; compared
     * with the newly touched row to decide whether an open menu must close.
     */
    private SwipeMenuLayout mOldSwipeMenuLayout;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.mSwipeMenuCreator = swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener swipeMenuItemClickListener) {
        this.mSwipeMenuItemClickListener = swipeMenuItemClickListener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A FrameSwipeAdapter exposes the SwipeMenuAdapter behind its headers and footer, a direct
        // SwipeMenuAdapter is used as is, and any other adapter gets no menus.
        SwipeMenuAdapter swipeAdapter = adapter instanceof FrameSwipeAdapter
                ? ((FrameSwipeAdapter) adapter).getSwipeMenuAdapter() : null;
        if (adapter instanceof SwipeMenuAdapter) {
            swipeAdapter = (SwipeMenuAdapter) adapter;
        }
        if (swipeAdapter != null) {
            swipeAdapter.setSwipeMenuCreator(mSwipeMenuCreator);
            swipeAdapter.setSwipeMenuItemClickListener(mSwipeMenuItemClickListener);
        }
        super.setAdapter(adapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = findChildViewUnder(e.getX(), e.getY());
            // Only rows whose item view is itself a SwipeMenuLayout count, so touching a header,
            // footer or menu-less row yields null and still closes an open menu elsewhere.
            SwipeMenuLayout touched = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
            SwipeMenuLayout old = mOldSwipeMenuLayout;
            // Recorded before the check, so the next touch compares against this row even when
            // this event is intercepted below.
            mOldSwipeMenuLayout = touched;
            // 按下其他条目时先关闭已打开的菜单，本次触摸不再传给条目
            if (old != null && old != touched && old.getScrollX() != 0) {
                old.smoothCloseMenu();
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
