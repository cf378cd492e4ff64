/*
 * Row model for the BloodPressureInfoDao table; IMIKIDaoHelper turns BPV_H and BPV_L into INTEGER
 * columns beside BaseDataDao's calendar, time and calendarTime.
 */
package com.yc.gloryfitpro.dao.bean;

/**
 * One blood pressure reading: BPV_H systolic, BPV_L diastolic.
 */
public class BloodPressureInfoDao extends BaseDataDao {
    private int BPV_H;
    private int BPV_L;

    public int getBPV_H() {
        return BPV_H;
    }

    public void setBPV_H(int BPV_H) {
        this.BPV_H = BPV_H;
    }

    public int getBPV_L() {
        return BPV_L;
    }

    public void setBPV_L(int BPV_L) {
        this.BPV_L = BPV_L;
    }
}
