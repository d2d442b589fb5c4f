package com.privevex.machine.beans;

/**
 * @Description 意见反馈界面条件筛选
 */
public class FeedbackEvent {
}
