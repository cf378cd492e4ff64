/*
 * Each login path posts to its own endpoint and returns the reply's data object, from which
 * subscribers read the token. otherLogin sends the platform number as a decimal string alongside a
 * third-party openid and token. Failures reach subscribers as IOException or AccountModel.Refusal.
 */
package com.yc.gloryfitpro.model.login;

import com.google.gson.JsonObject;

import rx.Observable;

/**
 * Logins answer the server's session token in "token".
 */
public class LoginModelImpl extends AccountModel {

    public Observable<JsonObject> loginWithCaptcha(String email, String captcha) {
        return post("/account/login/captcha", "email", email, "captcha", captcha);
    }

    public Observable<JsonObject> loginWithPassword(String email, String password) {
        return post("/account/login/password", "email", email, "password", password);
    }

    public Observable<JsonObject> otherLogin(int platform, String openId, String token) {
        return post("/account/login/other", "platform", String.valueOf(platform), "openid", openId, "token", token);
    }

    /** Answers "openid" and "access_token" for a WeChat authorisation code. */
    public Observable<JsonObject> getWechatAccessToken(String code) {
        return post("/account/wechat/token", "code", code);
    }
}
