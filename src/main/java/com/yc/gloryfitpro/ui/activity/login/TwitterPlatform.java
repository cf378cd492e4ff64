/*
 * Wraps TwitterAuthClient for one Activity: login starts authorization, and the flow completes
 * only once the host forwards its result. Success and failure each go to the listener given to
 * setTwitterLoginListener. It must be set before login, because both callbacks call it without a
 * null check.
 */
package com.yc.gloryfitpro.ui.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.log.IMIKIUteLog;

/**
 * Twitter 登录. The answer arrives in the host's onActivityResult (request code 140), which passes it
 * here; the user id and token are saved as open id and access token before the listener hears success.
 */
public class TwitterPlatform {
    private final Activity activity;
    private final TwitterAuthClient authClient = new TwitterAuthClient();
    private TwitterLoginListener twitterLoginListener;

    public TwitterPlatform(Activity activity) {
        this.activity = activity;
    }

    public void setTwitterLoginListener(TwitterLoginListener twitterLoginListener) {
        this.twitterLoginListener = twitterLoginListener;
    }

    public void login() {
        authClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(TwitterSession session) {
                // The numeric user id is stored as a decimal string. This is the open id that
                // LoginPresenter.otherLoginGetKeyAndUserInfo later reads from SPDao.
                SPDao.getInstance().setOpenID(String.valueOf(session.getUserId()));
                SPDao.getInstance().setAccessToken(session.getToken());
                twitterLoginListener.success();
            }

            @Override
            public void failure(Exception exception) {
                IMIKIUteLog.e("Twitter login failed: " + exception);
                twitterLoginListener.failed();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host must forward its activity results here, or neither listener callback ever runs.
        authClient.onActivityResult(requestCode, resultCode, data);
    }

    public interface TwitterLoginListener {
        void success();

        void failed();
    }
}
