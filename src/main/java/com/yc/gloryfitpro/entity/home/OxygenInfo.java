package com.yc.gloryfitpro.entity.home;

/**
 * One blood oxygen reading of the earlier store: its day, the minute of that day and the value.
 */
public class OxygenInfo {
    private final String calendar;
    private final int time;
    private final int oxygenValue;

    public OxygenInfo(String calendar, int time, int oxygenValue) {
        this.calendar = calendar;
        this.time = time;
        this.oxygenValue = oxygenValue;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getTime() {
        return time;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }
}
