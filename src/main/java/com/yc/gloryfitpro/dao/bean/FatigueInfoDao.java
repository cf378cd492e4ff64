/*
 * Row model for the FatigueInfoDao table: one INTEGER column fatigueValue plus BaseDataDao's time
 * fields.
 */
package com.yc.gloryfitpro.dao.bean;

/**
 * One fatigue reading.
 */
public class FatigueInfoDao extends BaseDataDao {
    private int fatigueValue;

    public int getFatigueValue() {
        return fatigueValue;
    }

    public void setFatigueValue(int fatigueValue) {
        this.fatigueValue = fatigueValue;
    }
}
