/*
 * Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk, not served). The IWXAPI it
 * makes plays WeChat's app: sendReq has WeChat's signed-in user consent at once and answers the way
 * WeChat does, by opening the app's <package>.wxapi.WXEntryActivity with a one-time authorization
 * code; handleIntent reads that answer there. The account server exchanges the code for the user's
 * open id for this app id, which the code carries before its '.' (the same at every sign-in).
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {
    private static final String KEY_CODE = "_wxapi_sendauth_resp_token";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = appId.equals(id);
                return registered;
            }

            @Override
            public boolean sendReq(SendAuth.Req req) {
                if (!registered) {
                    return false;
                }
                String pkg = context.getPackageName();
                String openId = UUID.nameUUIDFromBytes(appId.getBytes()).toString().replace("-", "");
                context.startActivity(new Intent()
                        .setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"))
                        .putExtra(KEY_CODE, openId + "." + UUID.randomUUID().toString().replace("-", ""))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(KEY_CODE)) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = intent.getStringExtra(KEY_CODE);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
