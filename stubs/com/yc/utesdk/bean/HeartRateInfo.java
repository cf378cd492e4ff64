/*
 * Stand-in for the watch SDK's bean (com.yc.utesdk, the maker's own SDK, never fetched): a heart rate reading (calendar yyyyMMdd, time in minutes of the day, beats per minute).
 */
package com.yc.utesdk.bean;

public class HeartRateInfo {
    private String calendar;
    private int time;
    private int heartRate;

    public HeartRateInfo(String calendar, int time, int heartRate) {
        this.calendar = calendar;
        this.time = time;
        this.heartRate = heartRate;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getTime() {
        return time;
    }

    public int getHeartRate() {
        return heartRate;
    }
}
