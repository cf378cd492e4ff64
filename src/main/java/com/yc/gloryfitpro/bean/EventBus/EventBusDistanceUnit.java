/*
 * Immutable event message holding a single int code; the class comment names the value used.
 */
package com.yc.gloryfitpro.bean.EventBus;

/**
 * 距离单位切换：1
 */
public class EventBusDistanceUnit {
    private final int eventType;

    public EventBusDistanceUnit(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
