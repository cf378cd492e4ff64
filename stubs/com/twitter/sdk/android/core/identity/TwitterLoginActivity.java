/*
 * Stand-in for Twitter's app answering TwitterAuthClient.authorize: its signed-in user authorises
 * the app at once, and it returns that user's id and a new token, as Twitter's app does.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class TwitterLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the phone's Twitter user, the same at every sign-in
        long userId = UUID.nameUUIDFromBytes(getPackageName().getBytes()).getMostSignificantBits() & Long.MAX_VALUE;
        setResult(RESULT_OK, new Intent().putExtra("user_id", userId)
                .putExtra("tk", UUID.randomUUID().toString().replace("-", "")));
        finish();
    }
}
