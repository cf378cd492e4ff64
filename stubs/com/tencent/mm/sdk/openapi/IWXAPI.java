/*
 * Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk, not served); WXAPIFactory makes it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(SendAuth.Req req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
