/*
 * Stand-in for QQ's IUiListener (com.tencent.tauth, not served).
 * Only what the app's login compiles against; the sign-in issue completes it.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
