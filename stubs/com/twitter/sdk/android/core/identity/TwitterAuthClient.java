/*
 * Plain stand-in for Twitter Kit's TwitterAuthClient (not served). authorize opens Twitter's app
 * (its stand-in TwitterLoginActivity) for request code 140; onActivityResult reads its answer:
 * the user id and token ("user_id", "tk") on success, anything else is a failure.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    private static final int REQUEST_CODE = 140;
    private Callback<TwitterSession> callback;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        this.callback = callback;
        activity.startActivityForResult(new Intent(activity, TwitterLoginActivity.class), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("tk")) {
            callback.success(new TwitterSession(data.getLongExtra("user_id", 0), data.getStringExtra("tk")));
        } else {
            callback.failure(new Exception("Twitter authorization failed, result " + resultCode));
        }
        callback = null;
    }
}
