/*
 * Stand-in for QQ's UiError (com.tencent.tauth, not served).
 * Only what the app's login compiles against; the sign-in issue completes it.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
