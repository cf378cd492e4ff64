/*
 * Singleton with no state that converts Celsius to Fahrenheit.
 */
package com.yc.gloryfitpro.utils;

public class TempratureUtils {
    private static TempratureUtils instance;

    public static synchronized TempratureUtils getInstance() {
        if (instance == null) {
            instance = new TempratureUtils();
        }
        return instance;
    }

    /**
     * 摄氏度转华氏度，四舍五入到整数
     */
    public int celsiusToFahrenheit(int celsius) {
        // celsius * 9 is integer arithmetic and /5f makes it a float: 37 gives 333 / 5 + 32 =
        // 98.6, which rounds to 99.
        return Math.round(celsius * 9 / 5f + 32);
    }
}
