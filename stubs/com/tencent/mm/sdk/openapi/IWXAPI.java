/*
 * Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk, not served).
 * Only what the app's login compiles against; the sign-in issue completes it.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
