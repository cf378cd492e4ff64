package com.yc.gloryfitpro.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.yc.gloryfitpro.GloryFitApplication;

public class StringUtil {
    private static StringUtil instance;

    public static synchronized StringUtil getInstance() {
        if (instance == null) {
            instance = new StringUtil();
        }
        return instance;
    }

    public String getStringResources(int resId) {
        return GloryFitApplication.getInstance().getString(resId);
    }

    public Drawable getDrawableResources(int resId) {
        return ContextCompat.getDrawable(GloryFitApplication.getInstance(), resId);
    }
}
