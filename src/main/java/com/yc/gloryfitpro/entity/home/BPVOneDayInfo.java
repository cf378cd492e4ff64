/*
 * Immutable reading built in MainHomeModelImpl.saveBloodPressure from a watch record and handed to
 * ConversionUtils.saveBp; every field is fixed at construction and read only through its getter.
 */
package com.yc.gloryfitpro.entity.home;

/**
 * One blood pressure reading of the earlier store: BPV_H systolic, BPV_L diastolic.
 */
public class BPVOneDayInfo {
    private final String calendar;
    private final int time;
    private final int BPV_H;
    private final int BPV_L;

    public BPVOneDayInfo(String calendar, int time, int BPV_H, int BPV_L) {
        this.calendar = calendar;
        this.time = time;
        this.BPV_H = BPV_H;
        this.BPV_L = BPV_L;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getTime() {
        return time;
    }

    public int getBPV_H() {
        return BPV_H;
    }

    public int getBPV_L() {
        return BPV_L;
    }
}
