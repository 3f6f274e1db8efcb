package com.zalbezo.wcyc.event;

/**
 * 退出考试界面
 */
public class ExamFinishEvent {
}
