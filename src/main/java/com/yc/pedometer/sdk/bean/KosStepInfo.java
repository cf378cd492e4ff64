package com.yc.pedometer.sdk.bean;

/**
 * One step period of the earlier store (ConversionUtils.stringToStepData): minutes of the day,
 * steps, distance and calorie as scaled there.
 */
public class KosStepInfo {
    public int type;
    public String calendar;
    public int startTime;
    public int time;
    public int endTime;
    public int durationTime;
    public int steps;
    public float distance;
    public float calorie;

    public String getCalendar() {
        return calendar;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public int getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalorie() {
        return calorie;
    }
}
