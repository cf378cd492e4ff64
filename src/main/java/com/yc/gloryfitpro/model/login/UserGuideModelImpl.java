/*
 * Sends the locally stored profile, identified by the saved user token.
 */
package com.yc.gloryfitpro.model.login;

import com.google.gson.JsonObject;
import com.yc.gloryfitpro.dao.SPDao;

import rx.Observable;

public class UserGuideModelImpl extends AccountModel {

    /** Uploads the profile saved in SPDao for the logged-in account. */
    public Observable<JsonObject> updateUserInfo() {
        // The values are read when updateUserInfo is called, not when the Observable is
        // subscribed, so edits made in between are not sent; every number goes as its
        // String.valueOf text.
        SPDao sp = SPDao.getInstance();
        return post("/account/profile", "token", sp.getUserToken(),
                "gender", String.valueOf(sp.getPersonageGender()),
                "height", String.valueOf(sp.getPersonageHeight()),
                "weight", String.valueOf(sp.getPersonageWeight()),
                "age", String.valueOf(sp.getPersonageAge()),
                "ageMonth", String.valueOf(sp.getPersonageAgeMonth()),
                "steps", String.valueOf(sp.getTodayStepsTarget()));
    }
}
