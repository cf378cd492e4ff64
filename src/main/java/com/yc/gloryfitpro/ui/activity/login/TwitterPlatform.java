package com.yc.gloryfitpro.ui.activity.login;

import android.app.Activity;
import android.content.Intent;

/**
 * Twitter sign-in. Only what the login screen compiles against; the sign-in issue completes it.
 */
public class TwitterPlatform {
    private final Activity activity;
    private TwitterLoginListener listener;

    public TwitterPlatform(Activity activity) {
        this.activity = activity;
    }

    public void setTwitterLoginListener(TwitterLoginListener listener) {
        this.listener = listener;
    }

    public void login() {
        listener.failed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public interface TwitterLoginListener {
        void success();

        void failed();
    }
}
