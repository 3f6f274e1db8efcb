package com.zalbezo.wcyc.widgets.recyclerview.swipe;

/**
 * 开
 *
 */
public interface Openable {

    /**
     * 左右菜单是否都打开了
     */
    boolean isMenuOpen();

    /**
     * Whether another menu is open or not.
     */
    boolean isMenuOpenNotEqual();

    /**
     * 左菜单是否打开
     */
    boolean isLeftMenuOpen();

    /**
     * 右菜单是否打开。
     */
    boolean isRightMenuOpen();

    /**
     * Whether this menu is opened or not.
     */
    boolean isLeftMenuOpenNotEqual();

    /**
     * Whether this menu is opened or not.
     */
    boolean isRightMenuOpenNotEqual();

    /**
     * 打开左右菜单
     */
    void smoothOpenMenu();

    void smoothOpenLeftMenu();

    void smoothOpenLeftMenu(int duration);

    void smoothOpenRightMenu();

    void smoothOpenRightMenu(int duration);
}
