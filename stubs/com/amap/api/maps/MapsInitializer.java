/*
 * Stand-in for AMap's MapsInitializer (com.amap.api:3dmap is served only up to 8.0.0, which lacks
 * the privacy calls). Keeps the privacy state the app reports, as the SDK does before any map use.
 */
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    private static boolean privacyShown, privacyContained, privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
