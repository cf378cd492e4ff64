/*
 * Stand-in for the SMGame SDK's SMGameClient (com.tenmeter, not served). Keeps the app key and
 * channel it is initialised with.
 */
package com.tenmeter.smlibrary.utils;

import android.content.Context;

public class SMGameClient {
    private static String appKey, channel;

    public static void init(Context context, String appKey, String channel) {
        SMGameClient.appKey = appKey;
        SMGameClient.channel = channel;
    }
}
