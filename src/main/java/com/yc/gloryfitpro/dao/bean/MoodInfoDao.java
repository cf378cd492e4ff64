/*
 * Row model for the MoodInfoDao table, adding one INTEGER column to BaseDataDao's.
 */
package com.yc.gloryfitpro.dao.bean;

/**
 * One mood reading.
 */
public class MoodInfoDao extends BaseDataDao {
    private int moodValue;

    public int getMoodValue() {
        return moodValue;
    }

    public void setMoodValue(int moodValue) {
        this.moodValue = moodValue;
    }
}
