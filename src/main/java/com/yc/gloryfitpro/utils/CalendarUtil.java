package com.yc.gloryfitpro.utils;

import java.util.Locale;

public class CalendarUtil {
    /**
     * A day ("yyyyMMdd") and a minute of it as a calendarTime ("yyyyMMddHHmm"):
     * "20261217" and 90 give "202612170130".
     */
    public static String setCalendarTime(String calendar, int minutes) {
        return String.format(Locale.US, "%s%02d%02d", calendar, minutes / 60, minutes % 60);
    }

    /**
     * A calendarTime kept to the second ("yyyyMMddHHmmss", the earlier store's heart rates) as a
     * calendarTime to the minute ("yyyyMMddHHmm").
     */
    public static String setCalendarTime(String calendarTime) {
        return calendarTime.substring(0, 12);
    }
}
