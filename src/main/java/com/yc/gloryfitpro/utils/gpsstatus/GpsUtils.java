/*
 * Writes the city to SPDao only when located is true; otherwise the stored city stays as it was.
 */
package com.yc.gloryfitpro.utils.gpsstatus;

import com.yc.gloryfitpro.bean.CityInfo;
import com.yc.gloryfitpro.dao.SPDao;

public class GpsUtils {
    /**
     * 保存当前定位到的城市
     *
     * @param located 定位成功才保存
     */
    public static void saveCurrentGpsInfo(CityInfo cityInfo, boolean located) {
        if (located) {
            SPDao.getInstance().setCurrentCityInfo(cityInfo);
        }
    }
}
