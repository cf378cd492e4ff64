/*
 * Immutable event message carrying one int code, fixed when built; the class comment lists the
 * code.
 */
package com.yc.gloryfitpro.bean.EventBus;

/**
 * 设备连接状态：2 已连接
 */
public class EventBusConnectStatus {
    private final int eventType;

    public EventBusConnectStatus(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
