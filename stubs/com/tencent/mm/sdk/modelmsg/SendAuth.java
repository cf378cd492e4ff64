/*
 * Stand-in for the old WeChat SDK's SendAuth (com.tencent.mm.sdk, not served): the authorisation request.
 * Only what the app's login compiles against; the sign-in issue completes it.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
