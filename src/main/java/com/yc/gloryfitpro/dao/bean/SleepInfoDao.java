package com.yc.gloryfitpro.dao.bean;

/**
 * One sleep segment of a day, in minutes of the day. A saved batch opens with a copy of its first
 * segment marked SleepUtils.MARKER_START and closes with a copy of its last marked MARKER_END.
 * sectionTime ties a row to its batch: a Cywee section's start, or the day's end of sleep.
 * isShort: the row's Cywee section lasted under 180 minutes.
 */
public class SleepInfoDao {
    private String calendar;
    private int startTime;
    private int endTime;
    private int duration;
    private int sleepType;
    private int marker;
    private int sectionTime;
    private boolean isShort;

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public int getMarker() {
        return marker;
    }

    public void setMarker(int marker) {
        this.marker = marker;
    }

    public int getSectionTime() {
        return sectionTime;
    }

    public void setSectionTime(int sectionTime) {
        this.sectionTime = sectionTime;
    }

    public boolean getIsShort() {
        return isShort;
    }

    public void setIsShort(boolean isShort) {
        this.isShort = isShort;
    }
}
