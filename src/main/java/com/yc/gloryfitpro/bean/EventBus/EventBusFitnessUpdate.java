/*
 * Immutable event message with two ints: eventType says what happened, and type says which kind of
 * health data changed.
 */
package com.yc.gloryfitpro.bean.EventBus;

/**
 * 手表健康数据更新：eventType 1，type 为更新的数据类型
 */
public class EventBusFitnessUpdate {
    private final int eventType;
    private final int type;

    public EventBusFitnessUpdate(int eventType, int type) {
        this.eventType = eventType;
        this.type = type;
    }

    public int getEventType() {
        return eventType;
    }

    public int getType() {
        return type;
    }
}
