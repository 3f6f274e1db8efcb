/*
 * Carries an int type chosen by the sender; getType is its only accessor.
 */
package com.zalbezo.wcyc.event;

/**
 * 切换主页底部标签，type 指定切到哪个页面
 */
public class ChangeToHomeTagEvent {
    private int type;

    public ChangeToHomeTagEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
