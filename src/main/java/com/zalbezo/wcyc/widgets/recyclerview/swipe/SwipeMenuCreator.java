/*
 * Callback that fills the left and right swipe menus for an item of the given view type.
 */
package com.zalbezo.wcyc.widgets.recyclerview.swipe;

/**
 * Swipe menu creator.
 *
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);

}
