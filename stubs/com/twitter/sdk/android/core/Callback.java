/*
 * Plain stand-in for Twitter Kit's Callback (com.twitter.sdk.android.core, not served).
 */
package com.twitter.sdk.android.core;

public interface Callback<T> {
    void success(T result);

    void failure(Exception exception);
}
