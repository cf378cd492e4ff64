/*
 * Row model for the OxygenInfoDao table, adding oxygenValue as an INTEGER column.
 */
package com.yc.gloryfitpro.dao.bean;

/**
 * One blood oxygen reading.
 */
public class OxygenInfoDao extends BaseDataDao {
    private int oxygenValue;

    public int getOxygenValue() {
        return oxygenValue;
    }

    public void setOxygenValue(int oxygenValue) {
        this.oxygenValue = oxygenValue;
    }
}
