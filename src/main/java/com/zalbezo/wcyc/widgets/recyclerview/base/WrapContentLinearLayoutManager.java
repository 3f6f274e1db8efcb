/*
 * A LinearLayoutManager that runs the normal child layout but catches any
 * IndexOutOfBoundsException it throws. When the adapter's data and its change notifications
 * disagree, this prints a stack trace instead of crashing.
 */
package com.zalbezo.wcyc.widgets.recyclerview.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 捕获数据变化与通知不同步时布局抛出的IndexOutOfBoundsException（Inconsistency detected），避免崩溃
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is only printed; this layout pass is not retried here.
            e.printStackTrace();
        }
    }
}
