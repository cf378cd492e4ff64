/*
 * Plain stand-in for Twitter Kit's TwitterSession (not served): the signed-in user and its token.
 */
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final long userId;
    private final String token;

    public TwitterSession(long userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
