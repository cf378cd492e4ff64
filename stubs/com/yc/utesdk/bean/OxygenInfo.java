/*
 * Stand-in for the watch SDK's bean (com.yc.utesdk, the maker's own SDK, never fetched): a blood oxygen reading (calendar yyyyMMdd, time in minutes of the day, percent).
 */
package com.yc.utesdk.bean;

public class OxygenInfo {
    private String calendar;
    private int time;
    private int oxygenValue;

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
