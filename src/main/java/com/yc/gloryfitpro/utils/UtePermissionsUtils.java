/*
 * Builds the permission arrays the app asks for and checks whether every permission in an array is
 * already granted. The Bluetooth check uses the same array as the Bluetooth request, so the check
 * and the request match on every Android version. Each call returns a new array.
 */
package com.yc.gloryfitpro.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class UtePermissionsUtils {
    private static UtePermissionsUtils instance;

    public static synchronized UtePermissionsUtils getInstance() {
        if (instance == null) {
            instance = new UtePermissionsUtils();
        }
        return instance;
    }

    /** Bluetooth scan and connect (Android 12+) with location. */
    public String[] bluethoothScanConnectLocationPermissions() {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android 12 (API
        // 31), so older versions get just the two location permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        return locationPermissionsForeground();
    }

    public String[] locationPermissionsForeground() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    public boolean checkBluethoothScanConnectLocationPermissions(Context context) {
        return hasAll(context, bluethoothScanConnectLocationPermissions());
    }

    public boolean checkPermissionLocationForeground(Context context) {
        return hasAll(context, locationPermissionsForeground());
    }

    public boolean checkPermissionCamera(Context context) {
        return hasAll(context, new String[]{Manifest.permission.CAMERA});
    }

    private boolean hasAll(Context context, String[] permissions) {
        // Stops at the first permission that is not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
