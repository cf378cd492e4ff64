/*
 * Stand-in for the watch SDK's com.yc.utesdk.bean.SleepInfo (the maker's device SDK, never
 * fetched): one day's sleep segments. Only the members the app calls.
 */
package com.yc.utesdk.bean;

import java.util.List;

public class SleepInfo {
    private String calendar;
    private List<SleepStateInfo> sleepStateInfoList;

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public List<SleepStateInfo> getSleepStateInfoList() {
        return sleepStateInfoList;
    }

    public void setSleepStateInfoList(List<SleepStateInfo> sleepStateInfoList) {
        this.sleepStateInfoList = sleepStateInfoList;
    }

    /**
     * When the day's sleep ended: the end of its last segment, 0 without segments.
     */
    public int getEndSleepTime() {
        return sleepStateInfoList == null || sleepStateInfoList.isEmpty() ? 0
                : sleepStateInfoList.get(sleepStateInfoList.size() - 1).getEndTime();
    }
}
