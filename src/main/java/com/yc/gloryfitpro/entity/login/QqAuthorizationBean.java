package com.yc.gloryfitpro.entity.login;

/**
 * QQ login reply, read with Gson.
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
