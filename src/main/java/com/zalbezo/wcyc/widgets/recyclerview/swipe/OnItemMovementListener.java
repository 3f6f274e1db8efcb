/*
 * Supplies, per view holder, the drag and swipe direction flags that ItemTouchHelper uses.
 */
package com.zalbezo.wcyc.widgets.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;

public interface OnItemMovementListener {

    /**
     * Swipe direction.
     */
    int INVALID = 0;
    /**
     * Each direction is a distinct bit, so values can be combined, e.g. LEFT | RIGHT is 12 and
     * INVALID (0) means no movement.
     */
    int UP      = 1;
    int DOWN    = 1 << 1;
    int LEFT    = 1 << 2;
    int RIGHT   = 1 << 3;

    /**
     * @see ItemTouchHelper.Callback#getMovementFlags(RecyclerView, ViewHolder)
     */
    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * @see ItemTouchHelper.Callback#getSwipeDirs(RecyclerView, ViewHolder)
     */
    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

}
