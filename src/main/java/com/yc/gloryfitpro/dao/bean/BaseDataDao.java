package com.yc.gloryfitpro.dao.bean;

/**
 * What every timed health record holds: its day ("yyyyMMdd"), the minute of that day, and both
 * joined as calendarTime ("yyyyMMddHHmm", CalendarUtil.setCalendarTime).
 */
public class BaseDataDao {
    private String calendar;
    private int time;
    private String calendarTime;

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getCalendarTime() {
        return calendarTime;
    }

    public void setCalendarTime(String calendarTime) {
        this.calendarTime = calendarTime;
    }
}
