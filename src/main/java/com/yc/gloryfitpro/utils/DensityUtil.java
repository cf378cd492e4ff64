/*
 * dp-to-pixel conversion that delegates to ScreenUtils.dp2px and so rounds the same way.
 */
package com.yc.gloryfitpro.utils;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }
}
