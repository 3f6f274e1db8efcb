/*
 * An ItemTouchHelper callback that allows dragging in all four directions in a grid, and vertical
 * drag plus horizontal swipe in other layouts. It reports each move and swipe to an
 * ItemTouchAdapter as adapter positions. Long-press drag is turned off, so a drag starts only when
 * the caller starts it on the helper.
 */
package com.zalbezo.wcyc.widgets.recyclerview.dragview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖拽排序的回调：网格列表可上下左右拖动，线性列表可上下拖动、左右滑动；长按拖拽由调用方startDrag触发
 */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter itemTouchAdapter;

    public MyItemTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grids get no swipe flags, so grid items can never be swiped away.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        } else {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Always reports success, so the helper treats every target it hovers over as a completed
        // move.
        itemTouchAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The direction is dropped, so START and END swipes are handled alike.
        itemTouchAdapter.onSwiped(viewHolder.getAdapterPosition());
    }

    /**
     * Receives positions from getAdapterPosition, which is NO_POSITION (-1) while the adapter is
     * mid-update.
     */
    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition);

        void onSwiped(int position);
    }
}
