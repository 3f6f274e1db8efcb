/*
 * A FrameAdapter around a SwipeMenuAdapter that also keeps a typed reference to it. This lets
 * SwipeMenuRecyclerView.setAdapter reach the inner adapter and give it the menu settings.
 */
package com.zalbezo.wcyc.widgets.recyclerview.swipe;

import com.zalbezo.wcyc.widgets.recyclerview.adapter.base.FrameAdapter;

/**
 * 包装侧滑菜单适配器的FrameAdapter（头部、条目、底部）
 */
public class FrameSwipeAdapter extends FrameAdapter {

    private SwipeMenuAdapter swipeMenuAdapter;

    public FrameSwipeAdapter(SwipeMenuAdapter adapter) {
        super(adapter);
        this.swipeMenuAdapter = adapter;
    }

    /** 被包装的侧滑菜单适配器，由SwipeMenuRecyclerView设置菜单 */
    public SwipeMenuAdapter getSwipeMenuAdapter() {
        return swipeMenuAdapter;
    }
}
