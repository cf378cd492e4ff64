/*
 * Password recovery: one call checks a mailed captcha for an email, the other resets the password
 * with the same email and captcha. Both return the server's data object through AccountModel.post.
 */
package com.yc.gloryfitpro.model.login;

import com.google.gson.JsonObject;

import rx.Observable;

public class FindPasswordModelImpl extends AccountModel {

    public Observable<JsonObject> checkEmailCaptcha(String email, String captcha) {
        return post("/account/captcha/check", "email", email, "captcha", captcha);
    }

    public Observable<JsonObject> resetPassword(String email, String captcha, String password) {
        return post("/account/password/reset", "email", email, "captcha", captcha, "password", password);
    }
}
