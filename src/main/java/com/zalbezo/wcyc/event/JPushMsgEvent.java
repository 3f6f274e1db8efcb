package com.zalbezo.wcyc.event;

/**
 * 极光推送接收到推送的 刷新事件
 */
public class JPushMsgEvent {
}
