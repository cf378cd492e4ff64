package com.yc.gloryfitpro.entity.home;

/**
 * 一条心情/压力/疲劳记录；time 为当天的分钟数
 */
public class MoodPressureFatigueInfo {
    private int time;
    private int moodValue;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getMoodValue() {
        return moodValue;
    }

    public void setMoodValue(int moodValue) {
        this.moodValue = moodValue;
    }
}
