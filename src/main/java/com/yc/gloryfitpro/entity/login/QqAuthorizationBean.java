package com.yc.gloryfitpro.entity.login;

/**
 * QQ 授权返回 (Gson from QQ's answer).
 */
public class QqAuthorizationBean {
    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
