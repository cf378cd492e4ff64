/*
 * Creates an account by posting email, captcha and password; nothing is sent until the Observable
 * is subscribed.
 */
package com.yc.gloryfitpro.model.login;

import com.google.gson.JsonObject;

import rx.Observable;

public class RegisterModelImpl extends AccountModel {

    public Observable<JsonObject> register(String email, String captcha, String password) {
        return post("/account/register", "email", email, "captcha", captcha, "password", password);
    }
}
