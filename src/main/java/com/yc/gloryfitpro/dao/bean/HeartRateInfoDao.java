/*
 * Row model for the HeartRateInfoDao table: rate and restingHeartRateV3 become INTEGER columns
 * beside BaseDataDao's time fields.
 */
package com.yc.gloryfitpro.dao.bean;

/**
 * One heart-rate reading; restingHeartRateV3 is the day's resting rate, or 0.
 */
public class HeartRateInfoDao extends BaseDataDao {
    private int rate;
    /**
     * Field names are column names in IMIKIDaoHelper, so renaming one stops it matching tables
     * already created.
     */
    private int restingHeartRateV3;

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getRestingHeartRateV3() {
        return restingHeartRateV3;
    }

    public void setRestingHeartRateV3(int restingHeartRateV3) {
        this.restingHeartRateV3 = restingHeartRateV3;
    }
}
