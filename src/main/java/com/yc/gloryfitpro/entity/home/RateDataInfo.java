package com.yc.gloryfitpro.entity.home;

/**
 * One heart-rate reading (or a day's resting rate) of the earlier store; calendarTime is
 * "yyyyMMddHHmmss".
 */
public class RateDataInfo {
    private final String calendar;
    private final int time;
    private final int rate;
    private final String calendarTime;

    public RateDataInfo(String calendar, int time, int rate, String calendarTime) {
        this.calendar = calendar;
        this.time = time;
        this.rate = rate;
        this.calendarTime = calendarTime;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getTime() {
        return time;
    }

    public int getRate() {
        return rate;
    }

    public String getCalendarTime() {
        return calendarTime;
    }
}
