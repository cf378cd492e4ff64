package com.yc.gloryfitpro.entity.eventbus;

/**
 * 普通事件：今日数据有变化
 */
public class NormalEvent {
}
