/*
 * Gson model of the weather server's reply, and also the form SPDao saves it in: one current
 * reading plus a list of days, each with a weather code and temperatures.
 */
package com.yc.gloryfitpro.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气服务器返回的天气：实时天气和未来几天的天气（Gson）
 */
public class FutureWeatherInfo {
    private String updateTime;
    /**
     * Gson fills an object built by its no-argument constructor, so when the JSON has no
     * nowWeather key, as with SPDao's "{}" default, this empty reading stays and the getter
     * returns it rather than null.
     */
    private NowWeather nowWeather = new NowWeather();
    /**
     * The same holds for the list: with no dayWeatherList key callers get an empty list, so
     * reading the first day still needs a size check.
     */
    private List<DayWeather> dayWeatherList = new ArrayList<>();

    public String getUpdateTime() {
        return updateTime;
    }

    public NowWeather getNowWeather() {
        return nowWeather;
    }

    public List<DayWeather> getDayWeatherList() {
        return dayWeatherList;
    }

    /**
     * 实时天气，温度为摄氏度，phenomenon 为天气现象编码（见 WeatherUtil）
     */
    public static class NowWeather {
        /**
         * Any of these numbers missing from the JSON stays 0.
         */
        private int currentTemperature;
        private int phenomenon;
        private int humidity;
        private int uv;
        private int aqi;

        public int getCurrentTemperature() {
            return currentTemperature;
        }

        public int getPhenomenon() {
            return phenomenon;
        }

        public int getHumidity() {
            return humidity;
        }

        public int getUv() {
            return uv;
        }

        public int getAqi() {
            return aqi;
        }
    }

    /**
     * 一天的天气，第一天是今天
     */
    public static class DayWeather {
        private String date;
        private int phenomenon;
        private int highTemperature;
        private int lowTemperature;
        private String sunrise;
        private String sunset;

        public String getDate() {
            return date;
        }

        public int getPhenomenon() {
            return phenomenon;
        }

        public int getHighTemperature() {
            return highTemperature;
        }

        public int getLowTemperature() {
            return lowTemperature;
        }

        public String getSunrise() {
            return sunrise;
        }

        public String getSunset() {
            return sunset;
        }
    }
}
