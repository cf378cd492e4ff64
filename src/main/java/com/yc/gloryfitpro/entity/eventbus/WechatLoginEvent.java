package com.yc.gloryfitpro.entity.eventbus;

/**
 * Posted on EventBus when WeChat returns an authorisation code to the app.
 */
public class WechatLoginEvent {
    public String code;

    public WechatLoginEvent(String code) {
        this.code = code;
    }
}
