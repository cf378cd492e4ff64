/*
 * Stand-in for QQ's app answering Tencent.login: its signed-in user authorises the app at once, and
 * it returns that user's open id for this app id and a new access token, as QQ does.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class QQLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra("appid");
        JSONObject response = new JSONObject();
        try {
            response.put("openid", UUID.nameUUIDFromBytes(appId.getBytes()).toString().replace("-", "").toUpperCase());
            response.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        } catch (JSONException ignored) {
        }
        setResult(RESULT_OK, new Intent().putExtra("key_response", response.toString()));
        finish();
    }
}
