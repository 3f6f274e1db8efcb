package com.zalbezo.wcyc.widgets.recyclerview.swipe;

/**
 * 切换
 *
 */
public interface SwipeSwitch extends Openable, Closeable{
}
