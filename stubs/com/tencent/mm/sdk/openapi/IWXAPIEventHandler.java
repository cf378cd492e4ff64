/*
 * Stand-in for the old WeChat SDK's IWXAPIEventHandler (com.tencent.mm.sdk, not served): hears
 * WeChat's answer that IWXAPI.handleIntent reads.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public interface IWXAPIEventHandler {
    void onResp(SendAuth.Resp resp);
}
