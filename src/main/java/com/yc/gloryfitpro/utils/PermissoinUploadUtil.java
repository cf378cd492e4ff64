/*
 * Requests runtime permissions through RxPermissions and passes the outcome to a callback; the
 * singleton holds no state.
 */
package com.yc.gloryfitpro.utils;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * 申请权限，结果交给回调
 */
public class PermissoinUploadUtil {
    private static PermissoinUploadUtil instance;

    public interface PermissionCallback {
        void OnPermissionCallback(boolean granted);
    }

    public static synchronized PermissoinUploadUtil getInstance() {
        if (instance == null) {
            instance = new PermissoinUploadUtil();
        }
        return instance;
    }

    /**
     * @param type 申请的用途(2 天气)
     */
    public void requestPermission(String type, Activity activity, String[] permissions, PermissionCallback callback) {
        // request emits one boolean, true only when every permission in the array is granted, and
        // that value goes straight to the callback.
        new RxPermissions(activity).request(permissions).subscribe(callback::OnPermissionCallback);
    }
}
