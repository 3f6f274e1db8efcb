package com.zalbezo.wcyc.widgets.recyclerview.swipe;

/**
 * Drag and swipe callbacks. When onItemMove returns false, the item stays at its original
 * position.
 */
public interface OnItemMoveListener {

    /**
     * Called when an item has been dragged far enough to trigger a move.
     *
     * @param fromPosition 拖动之前item的原始位置
     * @param toPosition   拖动到哪里的新位置。
     *                     If the method returns false, toPosition will be equal to fromPosition.
     * @return 如果item可以移动，则为true。
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * When an item is swiped by user.
     *
     * @param position the position of the item on the swipe.
     */
    void onItemDismiss(int position);

}
