/*
 * Creates one shared instance lazily, under the class lock so concurrent first calls get the same
 * object; uploading only writes an info log line and sends nothing.
 */
package com.yc.gloryfitpro.utils.strava;

import com.yc.gloryfitpro.log.IMIKIUteLog;

/**
 * 运动数据上传到 Strava
 */
public class StravaUploadUtils {
    private static StravaUploadUtils instance;

    public static synchronized StravaUploadUtils getInstance() {
        if (instance == null) {
            instance = new StravaUploadUtils();
        }
        return instance;
    }

    /** 没有关联的 Strava 账号(StravaActivity 不做关联)，没有可上传的 */
    public void uploadSportData() {
        IMIKIUteLog.i("StravaUploadUtils", "no Strava account linked, nothing to upload");
    }
}
