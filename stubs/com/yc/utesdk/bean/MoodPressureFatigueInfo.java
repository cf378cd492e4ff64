/*
 * Stand-in for the watch SDK's bean (com.yc.utesdk, the maker's own SDK, never fetched): a mood, pressure and fatigue reading (calendar yyyyMMdd, time in minutes of the day).
 */
package com.yc.utesdk.bean;

public class MoodPressureFatigueInfo {
    private String calendar;
    private int time;
    private int moodValue;
    private int pressureValue;
    private int fatigueValue;

    public MoodPressureFatigueInfo(String calendar, int time, int moodValue, int pressureValue, int fatigueValue) {
        this.calendar = calendar;
        this.time = time;
        this.moodValue = moodValue;
        this.pressureValue = pressureValue;
        this.fatigueValue = fatigueValue;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getTime() {
        return time;
    }

    public int getMoodValue() {
        return moodValue;
    }

    public int getPressureValue() {
        return pressureValue;
    }

    public int getFatigueValue() {
        return fatigueValue;
    }
}
