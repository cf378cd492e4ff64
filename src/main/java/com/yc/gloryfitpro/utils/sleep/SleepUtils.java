package com.yc.gloryfitpro.utils.sleep;

import com.yc.gloryfitpro.dao.bean.SleepInfoDao;
import com.yc.pedometer.sdk.bean.KosSleepInfo.CyweeSleepSectionInfosBean.SleepInfoListBean;
import com.yc.utesdk.bean.SleepStateInfo;

public class SleepUtils {
    /** SleepInfoDao.marker: a batch's first row (a copy of its first segment) and last row (of its last). */
    public static final int MARKER_START = 1;
    public static final int MARKER_END = 2;

    /**
     * A watch sleep segment as a row to save; isStart / isEnd make it its batch's start / end marker.
     */
    public static SleepInfoDao convertToSave(int endSleepTime, boolean isStart, boolean isEnd, SleepStateInfo info, String calendar) {
        return convert(endSleepTime, isStart, isEnd, calendar, info.getStartTime(), info.getEndTime(),
                info.getDuration(), info.getType(), false);
    }

    /**
     * A Cywee sleep segment as a row to save, tied to its section by the section's start.
     */
    public static SleepInfoDao convertCyweeToSave(int startTime, boolean isStart, boolean isEnd, SleepInfoListBean info, String calendar, boolean isShort) {
        return convert(startTime, isStart, isEnd, calendar, info.getStartTime(), info.getEndTime(),
                info.getDuration(), info.getSleepType(), isShort);
    }

    private static SleepInfoDao convert(int sectionTime, boolean isStart, boolean isEnd, String calendar,
                                        int startTime, int endTime, int duration, int sleepType, boolean isShort) {
        SleepInfoDao dao = new SleepInfoDao();
        dao.setCalendar(calendar);
        dao.setStartTime(startTime);
        dao.setEndTime(endTime);
        dao.setDuration(duration);
        dao.setSleepType(sleepType);
        dao.setMarker(isStart ? MARKER_START : isEnd ? MARKER_END : 0);
        dao.setSectionTime(sectionTime);
        dao.setIsShort(isShort);
        return dao;
    }
}
