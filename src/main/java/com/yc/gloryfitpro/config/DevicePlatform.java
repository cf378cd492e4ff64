/*
 * Answers which platform the bound watch is on by comparing the platform code saved in SPDao with
 * the two constants below.
 */
package com.yc.gloryfitpro.config;

import com.yc.gloryfitpro.dao.SPDao;

/**
 * The platform of the bound watch, as it reported it when it connected.
 */
public class DevicePlatform {
    public static final int PLATFORM_RK = 1;
    public static final int PLATFORM_JL = 2;

    private static DevicePlatform instance;

    public static synchronized DevicePlatform getInstance() {
        if (instance == null) {
            instance = new DevicePlatform();
        }
        return instance;
    }

    public boolean isRKPlatform() {
        // Reads SPDao on each call, so a newly saved platform counts at once; the unset default 0
        // makes both checks false.
        return SPDao.getInstance().getDevicePlatform() == PLATFORM_RK;
    }

    public boolean isJLPlatform() {
        return SPDao.getInstance().getDevicePlatform() == PLATFORM_JL;
    }
}
