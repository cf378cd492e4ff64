/*
 * Stand-in for the QQ SDK's Tencent (com.tencent.tauth, not served). login opens QQ's app (its
 * stand-in QQLoginActivity) for request code 11101; onActivityResultData reads QQ's answer: a
 * cancel, an error code with its message, or the JSON with the open id and access token.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The session becomes valid only when the app hands the token back (setAccessToken), which this app never does. */
    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new Intent(activity, QQLoginActivity.class)
                .putExtra("appid", appId), 11101);
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.getIntExtra("key_error_code", 0) != 0) {
            listener.onError(new UiError(data.getIntExtra("key_error_code", 0), data.getStringExtra("key_error_msg")));
        } else {
            try {
                listener.onComplete(new JSONObject(data.getStringExtra("key_response")));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.toString()));
            }
        }
        return true;
    }
}
