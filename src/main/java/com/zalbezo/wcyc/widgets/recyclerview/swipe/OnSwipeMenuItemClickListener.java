package com.zalbezo.wcyc.widgets.recyclerview.swipe;

/**
 * Menu item click listener.
 *
 */
public interface OnSwipeMenuItemClickListener {

    /**
     * Menu item click.
     *
     * @param closeable         : You can close the menu.
     * @param adapterPosition   : RecyclerView item's position.
     * @param menuPosition      : Menu item's index position.
     * @param direction         : Menu direction, Right or left.
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);

}
