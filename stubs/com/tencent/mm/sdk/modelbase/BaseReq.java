/*
 * Stand-in for the old WeChat SDK's BaseReq (com.tencent.mm.sdk, not served): a request sent to WeChat.
 * Only what the app's login compiles against; the sign-in issue completes it.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
