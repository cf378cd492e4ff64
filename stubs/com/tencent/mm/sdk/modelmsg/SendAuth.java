/*
 * Stand-in for the old WeChat SDK's SendAuth (com.tencent.mm.sdk, not served): the sign-in request
 * and WeChat's answer, which carries the one-time authorization code.
 */
package com.tencent.mm.sdk.modelmsg;

public class SendAuth {
    public static class Req {
        public String scope;
        public String state;
    }

    public static class Resp {
        public String code;
    }
}
