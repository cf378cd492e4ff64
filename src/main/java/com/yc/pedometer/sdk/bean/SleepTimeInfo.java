package com.yc.pedometer.sdk.bean;

/**
 * One day's sleep in the earlier store: for each segment its status, its duration and the time
 * point (minute of the day) it ended at, as three parallel arrays.
 */
public class SleepTimeInfo {
    private final String calendar;
    private final int[] sleepStatueArray;
    private final int[] durationTimeArray;
    private final int[] timePointArray;

    public SleepTimeInfo(String calendar, int[] sleepStatueArray, int[] durationTimeArray, int[] timePointArray) {
        this.calendar = calendar;
        this.sleepStatueArray = sleepStatueArray;
        this.durationTimeArray = durationTimeArray;
        this.timePointArray = timePointArray;
    }

    public String getCalendar() {
        return calendar;
    }

    public int[] getSleepStatueArray() {
        return sleepStatueArray;
    }

    public int[] getDurationTimeArray() {
        return durationTimeArray;
    }

    public int[] getTimePointArray() {
        return timePointArray;
    }
}
