/*
 * Reports whether the device has a connected active network, using the application's
 * ConnectivityManager, through a lazily created singleton with no state.
 */
package com.yc.gloryfitpro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yc.gloryfitpro.IMIKIApplication;

public class NetworkUtils {
    private static NetworkUtils instance;

    public static synchronized NetworkUtils getInstance() {
        if (instance == null) {
            instance = new NetworkUtils();
        }
        return instance;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) IMIKIApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both end as false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
