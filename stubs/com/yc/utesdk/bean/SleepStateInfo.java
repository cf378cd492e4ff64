/*
 * Stand-in for the watch SDK's com.yc.utesdk.bean.SleepStateInfo (the maker's device SDK, never
 * fetched): one sleep segment of a day, in minutes of the day. Only the members the app calls.
 */
package com.yc.utesdk.bean;

public class SleepStateInfo {
    private final int startTime;
    private final int endTime;
    private final int duration;
    private final int type;

    public SleepStateInfo(String calendar, int startTime, int endTime, int duration, int type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.type = type;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getType() {
        return type;
    }
}
