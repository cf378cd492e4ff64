/*
 * Maps a weather phenomenon code to one of six groups and uses that group as an index into the
 * matching icon and name arrays.
 */
package com.yc.gloryfitpro.utils;

import com.yc.gloryfitpro.R;

/**
 * 天气现象编码（国家气象局编码：0 晴，1 多云，2 阴，3-12、19、21-25 雨，13-17、26-28 雪，
 * 18、32、49、57、58 雾，20、29-31 沙尘，53-56 霾）对应的图标和名称
 */
public class WeatherUtil {
    private static WeatherUtil instance;
    /**
     * Both arrays must keep six entries in the same group order, since getWeatherType returns 0-5
     * for either array.
     */
    private static final int[] SMALL_ICONS = {R.drawable.weather_sunny, R.drawable.weather_cloudy,
            R.drawable.weather_rain, R.drawable.weather_snow, R.drawable.weather_fog, R.drawable.weather_unknown};
    private static final int[] NAMES = {R.string.weather_sunny, R.string.weather_cloudy,
            R.string.weather_rain, R.string.weather_snow, R.string.weather_fog, R.string.weather_unknown};

    public static synchronized WeatherUtil getInstance() {
        if (instance == null) {
            instance = new WeatherUtil();
        }
        return instance;
    }

    private int getWeatherType(int phenomenon) {
        if (phenomenon == 0) {
            return 0;
        } else if (phenomenon == 1 || phenomenon == 2) {
            return 1;
        } else if (phenomenon <= 12 || phenomenon == 19 || (phenomenon >= 21 && phenomenon <= 25)) {
            return 2;
        } else if (phenomenon <= 17 || (phenomenon >= 26 && phenomenon <= 28)) {
            return 3;
        } else if (phenomenon == 18 || phenomenon == 20 || (phenomenon >= 29 && phenomenon <= 32)
                || phenomenon == 49 || (phenomenon >= 53 && phenomenon <= 58)) {
            return 4;
        }
        return 5;
    }

    public int getWeatherSmallIconId(int phenomenon) {
        return SMALL_ICONS[getWeatherType(phenomenon)];
    }

    public int getWeatherNameId(int phenomenon) {
        return NAMES[getWeatherType(phenomenon)];
    }
}
