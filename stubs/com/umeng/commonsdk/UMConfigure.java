/*
 * Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common is served, but its classes fail JVM
 * verification under Robolectric). Keeps the app key and channel it is initialised with.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static String appKey, channel;
    private static boolean logEnabled;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
