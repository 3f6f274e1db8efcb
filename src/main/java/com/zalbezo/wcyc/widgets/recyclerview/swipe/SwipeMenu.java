/*
 * One side's list of menu items, tagged with the direction SwipeMenuAdapter passes in;
 * SwipeMenuLayout reports that direction back on clicks, and builds no view for a menu with no
 * items.
 */
package com.zalbezo.wcyc.widgets.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * 一侧的侧滑菜单（左或右）
 */
public class SwipeMenu {
    /** 方向：1 左侧菜单，-1 右侧菜单 */
    private int mDirection;
    private List<SwipeMenuItem> mSwipeMenuItems = new ArrayList<>();

    SwipeMenu(int direction) {
        this.mDirection = direction;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mSwipeMenuItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return mSwipeMenuItems;
    }

    boolean hasMenuItems() {
        return !mSwipeMenuItems.isEmpty();
    }

    int getDirection() {
        return mDirection;
    }
}
