/*
 * Stand-in for the watch SDK's bean (com.yc.utesdk, the maker's own SDK, never fetched): a blood pressure reading (calendar yyyyMMdd, time in minutes of the day, mmHg).
 */
package com.yc.utesdk.bean;

public class BloodPressureInfo {
    private String calendar;
    private int time;
    private int bloodPressureHigh;
    private int bloodPressureLow;

    public BloodPressureInfo(String calendar, int time, int bloodPressureHigh, int bloodPressureLow) {
        this.calendar = calendar;
        this.time = time;
        this.bloodPressureHigh = bloodPressureHigh;
        this.bloodPressureLow = bloodPressureLow;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getTime() {
        return time;
    }

    public int getBloodPressureHigh() {
        return bloodPressureHigh;
    }

    public int getBloodPressureLow() {
        return bloodPressureLow;
    }
}
