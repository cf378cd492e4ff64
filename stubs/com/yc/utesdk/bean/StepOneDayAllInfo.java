/*
 * Stand-in for the watch SDK's bean (com.yc.utesdk, the maker's own SDK, never fetched): one day's totals (calendar yyyyMMdd, steps, kcal, metres).
 */
package com.yc.utesdk.bean;

public class StepOneDayAllInfo {
    private String calendar;
    private int step;
    private float calories;
    private int distance;

    public StepOneDayAllInfo(String calendar, int step, float calories, int distance) {
        this.calendar = calendar;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getStep() {
        return step;
    }

    public float getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }
}
