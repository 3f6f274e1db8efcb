/*
 * Receives the selected view holder whenever it enters idle, swipe or drag state, mirroring
 * ItemTouchHelper's own callback.
 */
package com.zalbezo.wcyc.widgets.recyclerview.swipe;

import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface OnItemStateChangedListener {

    /**
     * Copied from ItemTouchHelper, so state values can be passed through unchanged.
     */
    int ACTION_STATE_IDLE  = ItemTouchHelper.ACTION_STATE_IDLE;
    int ACTION_STATE_SWIPE = ItemTouchHelper.ACTION_STATE_SWIPE;
    int ACTION_STATE_DRAG  = ItemTouchHelper.ACTION_STATE_DRAG;

    /**
     * 项目选择模式。
     */
    @IntDef(value = {
            ACTION_STATE_IDLE,
            ACTION_STATE_SWIPE,
            ACTION_STATE_DRAG
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface ActionStateMode{

    }

    /**
     * @see ItemTouchHelper.Callback#onSelectedChanged(RecyclerView.ViewHolder, int)
     */
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, @ActionStateMode int actionState);

}
