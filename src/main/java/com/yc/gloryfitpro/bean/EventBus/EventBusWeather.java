/*
 * Immutable event message carrying one int code; the class comment gives the code's meaning.
 */
package com.yc.gloryfitpro.bean.EventBus;

/**
 * 天气：1 重新定位并请求天气
 */
public class EventBusWeather {
    private final int eventType;

    public EventBusWeather(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
