/*
 * Loads string and drawable resources through the application instance, so callers need no Context
 * of their own. The lazily created singleton keeps no state.
 */
package com.yc.gloryfitpro.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.yc.gloryfitpro.IMIKIApplication;

public class StringUtil {
    private static StringUtil instance;

    public static synchronized StringUtil getInstance() {
        if (instance == null) {
            instance = new StringUtil();
        }
        return instance;
    }

    public String getStringResources(int resId) {
        return IMIKIApplication.getInstance().getString(resId);
    }

    public Drawable getDrawableResources(int resId) {
        return ContextCompat.getDrawable(IMIKIApplication.getInstance(), resId);
    }
}
