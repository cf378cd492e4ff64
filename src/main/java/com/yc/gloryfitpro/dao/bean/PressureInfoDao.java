/*
 * Row model for the PressureInfoDao table: pressureValue becomes an INTEGER column beside
 * BaseDataDao's fields.
 */
package com.yc.gloryfitpro.dao.bean;

/**
 * One pressure reading.
 */
public class PressureInfoDao extends BaseDataDao {
    private int pressureValue;

    public int getPressureValue() {
        return pressureValue;
    }

    public void setPressureValue(int pressureValue) {
        this.pressureValue = pressureValue;
    }
}
