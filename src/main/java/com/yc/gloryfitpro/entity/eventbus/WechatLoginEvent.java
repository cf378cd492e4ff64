package com.yc.gloryfitpro.entity.eventbus;

/**
 * 微信授权返回的 code, posted by WXEntryActivity for the login screen.
 */
public class WechatLoginEvent {
    public String code;

    public WechatLoginEvent(String code) {
        this.code = code;
    }
}
