/*
 * Immutable event message carrying one int code set at construction; the class comment gives its
 * meaning.
 */
package com.yc.gloryfitpro.bean.EventBus;

/**
 * 手表请求 ChatGPT：1
 */
public class EventBusChatGpt {
    private final int eventType;

    public EventBusChatGpt(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
