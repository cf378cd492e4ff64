/*
 * Immutable reading of the app's own store, built in MainHomeModelImpl.saveMoodPressureFatigue by
 * copying the watch SDK's class of the same simple name field by field and passed on to
 * ConversionUtils. Because the two classes share that name, code that uses both must fully qualify
 * one of them.
 */
package com.yc.gloryfitpro.entity.home;

/**
 * One reading of pressure, fatigue and mood taken together.
 */
public class MoodPressureFatigueInfo {
    private final String calendar;
    private final int time;
    private final int pressureValue;
    private final int fatigueValue;
    private final int moodValue;

    public MoodPressureFatigueInfo(String calendar, int time, int pressureValue, int fatigueValue, int moodValue) {
        this.calendar = calendar;
        this.time = time;
        this.pressureValue = pressureValue;
        this.fatigueValue = fatigueValue;
        this.moodValue = moodValue;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getTime() {
        return time;
    }

    public int getPressureValue() {
        return pressureValue;
    }

    public int getFatigueValue() {
        return fatigueValue;
    }

    public int getMoodValue() {
        return moodValue;
    }
}
