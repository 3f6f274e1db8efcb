/*
 * Lets an item with an open swipe menu close it with animation, on either side or both.
 */
package com.zalbezo.wcyc.widgets.recyclerview.swipe;

/**
 * 关闭
 *
 */
public interface Closeable {

    /**
     * 关闭正在打开的项目
     */
    void smoothCloseMenu();
    /**
     * Same close as above, over the given animation duration.
     */
    void smoothCloseMenu(int duration);

    void smoothCloseLeftMenu();

    void smoothCloseRightMenu();

}
