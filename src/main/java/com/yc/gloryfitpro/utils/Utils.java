/*
 * Static helpers for checking email addresses, rounding decimals and converting kilometres to
 * miles.
 */
package com.yc.gloryfitpro.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

public class Utils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** Rounds half up to scale decimal places. */
    public static float roundingToFloat(int scale, double value) {
        // new BigDecimal(double) takes the exact binary value. So 2.675 at scale 2 gives 2.67,
        // because 2.675 is stored as slightly less than itself.
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /** Kilometres to miles. */
    public static float km2yl(float km) {
        return km * 0.621371f;
    }
}
