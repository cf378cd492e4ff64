/*
 * Holds one district name from location; SPDao stores it as Gson JSON under its city keys.
 */
package com.yc.gloryfitpro.bean;

/**
 * 定位得到的城市（区县），天气按它向服务器请求
 */
public class CityInfo {
    private String districtZh;

    public String getDistrictZh() {
        return districtZh;
    }

    public void setDistrictZh(String districtZh) {
        this.districtZh = districtZh;
    }
}
