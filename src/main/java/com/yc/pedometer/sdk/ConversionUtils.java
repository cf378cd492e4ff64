/*
 * Copies stored health records from the query results of a UTESQLOperate into the tables behind an
 * IMIKIDaoHelper, converting each source bean into the matching DAO bean. The entry method start
 * runs one save method per category: steps, oxygen, mood/pressure/fatigue, blood pressure, heart
 * rate and sleep. Each save method builds its DAO list and hands it to the helper in one batch
 * call. Sleep takes one of two paths, chosen by device support. stringToStepData separately turns
 * a step JSON string into KosStepInfo objects whose distance and calorie are scaled by 1000, which
 * saveStep later reverses for calories.
 */
package com.yc.pedometer.sdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.gloryfitpro.config.IMIKIRkSupportUtils;
import com.yc.gloryfitpro.dao.IMIKIDaoHelper;
import com.yc.gloryfitpro.dao.bean.BloodPressureInfoDao;
import com.yc.gloryfitpro.dao.bean.FatigueInfoDao;
import com.yc.gloryfitpro.dao.bean.HeartRateInfoDao;
import com.yc.gloryfitpro.dao.bean.MoodInfoDao;
import com.yc.gloryfitpro.dao.bean.OxygenInfoDao;
import com.yc.gloryfitpro.dao.bean.PressureInfoDao;
import com.yc.gloryfitpro.dao.bean.SleepInfoDao;
import com.yc.gloryfitpro.dao.bean.StepNormalDayDao;
import com.yc.gloryfitpro.entity.home.BPVOneDayInfo;
import com.yc.gloryfitpro.entity.home.MoodPressureFatigueInfo;
import com.yc.gloryfitpro.entity.home.OxygenInfo;
import com.yc.gloryfitpro.entity.home.RateDataInfo;
import com.yc.gloryfitpro.log.IMIKIUteLog;
import com.yc.gloryfitpro.utils.CalendarUtil;
import com.yc.gloryfitpro.utils.sleep.SleepUtils;
import com.yc.pedometer.sdk.bean.KosSleepInfo;
import com.yc.pedometer.sdk.bean.KosSleepInfo.CyweeSleepSectionInfosBean;
import com.yc.pedometer.sdk.bean.KosStepInfo;
import com.yc.pedometer.sdk.bean.SleepTimeInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.bean.SleepStateInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConversionUtils {
    public ConversionUtils() {
    }

    /**
     * Each category is read from the source and written through the helper in turn, so a failure
     * in an earlier save stops the categories after it from being migrated.
     */
    public static void start(UTESQLOperate sqlOperate, IMIKIDaoHelper daoHelper) {
        saveStep(daoHelper, sqlOperate.queryRunWalkAllDayDetails());
        saveOxygen(daoHelper, sqlOperate.queryOxygenAll());
        saveMoodPressureFatigue(daoHelper, sqlOperate.queryMoodPressureFatigueDate());
        saveBp(daoHelper, sqlOperate.queryAllBloodPressureInfo());
        saveRate(daoHelper, sqlOperate.queryHeartRateAllInfo(), sqlOperate.queryRestingRateDayInfo());
        // Cywee-capable devices keep sleep as KosSleepInfo sections. Other devices keep per-day
        // state arrays, which are first rebuilt into SleepInfo objects.
        if (IMIKIRkSupportUtils.isSupCywee()) {
            saveSleep(daoHelper, sqlOperate.queryAllCyweeSleepInfo());
        } else {
            // The translation step drops days whose sleep the helper already holds, so only
            // missing days reach saveSleepInfo.
            saveSleepInfo(daoHelper, translationDatabase(daoHelper, sqlOperate.queryAllSleepInfo()));
        }

    }

    /**
     * Expects a JSON array of string arrays, each holding start time, time, end time, duration,
     * steps, distance and calorie in that order; every result carries the given calendar and type.
     */
    public static List<KosStepInfo> stringToStepData(String calendar, String stepJson, int type) {
        List<KosStepInfo> list = new ArrayList<>();
        // A null string yields an empty list rather than null.
        if (stepJson != null) {
            try {
                Type listType = new TypeToken<ArrayList<ArrayList<String>>>() {
                }.getType();
                List<ArrayList<String>> arrayLists = new Gson().fromJson(stepJson, listType);
                if (arrayLists != null) {
                    for (ArrayList<String> arrayList : arrayLists) {
                        // Rows whose length is not exactly seven are skipped silently.
                        if (arrayList != null && arrayList.size() == 7) {
                            KosStepInfo stepInfo = new KosStepInfo();
                            stepInfo.type = type;
                            stepInfo.calendar = calendar;
                            stepInfo.startTime = Integer.parseInt(arrayList.get(0));
                            stepInfo.time = Integer.parseInt(arrayList.get(1));
                            stepInfo.endTime = Integer.parseInt(arrayList.get(2));
                            stepInfo.durationTime = Integer.parseInt(arrayList.get(3));
                            stepInfo.steps = Integer.parseInt(arrayList.get(4));
                            // Distance and calorie are stored scaled: a distance string "1.25"
                            // becomes 1250.0.
                            stepInfo.distance = Float.parseFloat(arrayList.get(5)) * 1000f;
                            stepInfo.calorie = Float.parseFloat(arrayList.get(6)) * 1000f;
                            // Rows with zero or negative steps are dropped after parsing.
                            if (stepInfo.getSteps() > 0) {
                                list.add(stepInfo);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse failure ends the loop; rows added before the failing row are still in
                // the returned list.
                IMIKIUteLog.e("数据出现异常 = " + e);
            }
        }
        return list;
    }

    /**
     * Turns each day's state list into DAO rows: for n states it saves n + 2 rows, one per state
     * plus an extra row built from the first state and one built from the last.
     */
    private static void saveSleepInfo(IMIKIDaoHelper daoHelper, List<SleepInfo> sleepInfoList) {
        for (SleepInfo sleepInfo : sleepInfoList) {
            String calendar = sleepInfo.getCalendar();
            List<SleepStateInfo> listSleepInfo = sleepInfo.getSleepStateInfoList();
            if (listSleepInfo != null && listSleepInfo.size() > 0) {
                List<SleepInfoDao> sleepInfoDaoList = new ArrayList<>();
                for (int j = 0; j < listSleepInfo.size(); j++) {
                    SleepStateInfo state = listSleepInfo.get(j);
                    // The first state also produces an extra row with the first boolean set, and
                    // the last state one with the second boolean set; a single-state day yields
                    // three rows.
                    if (j == 0) {
                        sleepInfoDaoList.add(SleepUtils.convertToSave(sleepInfo.getEndSleepTime(), true, false, state, calendar));
                    }
                    sleepInfoDaoList.add(SleepUtils.convertToSave(sleepInfo.getEndSleepTime(), false, false, state, calendar));
                    if (j == listSleepInfo.size() - 1) {
                        sleepInfoDaoList.add(SleepUtils.convertToSave(sleepInfo.getEndSleepTime(), false, true, state, calendar));
                    }
                }
                // One batch save per day; days with a null or empty state list save nothing.
                daoHelper.saveSleepInfo(sleepInfoDaoList);
            }
        }
    }

    /**
     * Rebuilds SleepInfo objects from parallel arrays of status, duration and end time point. Days
     * already stored, or whose arrays are null, differ in length or are empty, are left out of the
     * result.
     */
    private static List<SleepInfo> translationDatabase(IMIKIDaoHelper daoHelper, List<SleepTimeInfo> sleepTimeInfoList) {
        List<SleepInfo> sleepInfoList = new ArrayList<>();
        if (sleepTimeInfoList != null && sleepTimeInfoList.size() != 0) {
            for (SleepTimeInfo sl : sleepTimeInfoList) {
                String calendar = sl.getCalendar();
                SleepInfo sleepInfo = new SleepInfo();
                sleepInfo.setCalendar(calendar);
                // Existing days are skipped before any array is read, so stored sleep is never
                // overwritten by this path.
                if (daoHelper.querySleepInfoIsExist(calendar)) {
                    continue;
                }
                int[] sleepStatueArray = sl.getSleepStatueArray();
                int[] durationTimeArray = sl.getDurationTimeArray();
                int[] timePointArray = sl.getTimePointArray();
                // The three arrays are read by the same index, so they must all be present and of
                // equal length; otherwise the whole day is dropped.
                if (sleepStatueArray != null
                        && durationTimeArray != null
                        && timePointArray != null
                        && sleepStatueArray.length == durationTimeArray.length
                        && durationTimeArray.length == timePointArray.length) {
                    List<SleepStateInfo> sleepStateInfoList = new ArrayList<>();

                    for (int i = 0; i < sleepStatueArray.length; i++) {
                        int type = switchStatue(sleepStatueArray[i]);
                        int endTime = timePointArray[i];
                        int duration = durationTimeArray[i];
                        // Start is derived by subtracting the duration from the end point: an end
                        // of 420 with a duration of 30 gives a start of 390.
                        int startTime = endTime - duration;
                        sleepStateInfoList.add(new SleepStateInfo(calendar, startTime, endTime, duration, type));
                    }
                    // A day whose arrays are all empty produces no states and is not returned.
                    if (sleepStateInfoList.size() > 0) {
                        sleepInfo.setSleepStateInfoList(sleepStateInfoList);
                        sleepInfoList.add(sleepInfo);
                    }
                }
            }
        }
        return sleepInfoList;
    }

    /**
     * Saves every section of every Cywee sleep day as its own batch, using the section's start
     * time and a short-sleep flag for every row.
     */
    public static void saveSleep(IMIKIDaoHelper daoHelper, List<KosSleepInfo> sleepInfoList) {
        for (KosSleepInfo sleepInfo : sleepInfoList) {
            List<CyweeSleepSectionInfosBean> cyweeSleepSectionInfosBeanList = sleepInfo.getCyweeSleepSectionInfos();
            if (cyweeSleepSectionInfosBeanList != null) {
                for (CyweeSleepSectionInfosBean data : cyweeSleepSectionInfosBeanList) {
                    boolean isShort;
                    // A section counts as short when its total sleep time is below 180.
                    if (data.getSleepTotalTime() < 180) {
                        isShort = true;
                    } else {
                        isShort = false;
                    }
                    String calendar = sleepInfo.getCalendar();
                    List<CyweeSleepSectionInfosBean.SleepInfoListBean> listSleepInfo = data.getSleepInfoList();
                    if (listSleepInfo != null && listSleepInfo.size() > 0) {
                        List<SleepInfoDao> sleepInfoDaoList = new ArrayList<>();
                        for (int j = 0; j < listSleepInfo.size(); j++) {
                            CyweeSleepSectionInfosBean.SleepInfoListBean segment = listSleepInfo.get(j);
                            if (j == 0) {
                                // As in saveSleepInfo, the first segment gets an extra row with
                                // the first boolean set and the last an extra row with the second
                                // boolean set, giving n + 2 rows per section.
                                sleepInfoDaoList.add(SleepUtils.convertCyweeToSave(data.getStartTime(), true, false, segment, calendar, isShort));
                            }
                            sleepInfoDaoList.add(SleepUtils.convertCyweeToSave(data.getStartTime(), false, false, segment, calendar, isShort));
                            if (j == listSleepInfo.size() - 1) {
                                sleepInfoDaoList.add(SleepUtils.convertCyweeToSave(data.getStartTime(), false, true, segment, calendar, isShort));
                            }
                        }
                        daoHelper.saveSleepInfo(sleepInfoDaoList);
                    }
                }
            }
        }
    }

    /**
     * Maps every KosStepInfo to a StepNormalDayDao and saves them in one batch; nothing is saved
     * when the input is empty.
     */
    public static void saveStep(IMIKIDaoHelper daoHelper, List<KosStepInfo> stepInfoList) {
        List<StepNormalDayDao> stepNormalDayDaoList = new ArrayList<>();
        if (stepInfoList.size() > 0) {
            for (KosStepInfo stepInfo : stepInfoList) {
                StepNormalDayDao info = new StepNormalDayDao();
                info.setCalendar(stepInfo.getCalendar());
                // The calendar-time key is built from the day and the entry's time value, not its
                // start time.
                info.setCalendarTime(CalendarUtil.setCalendarTime(stepInfo.getCalendar(), stepInfo.time));
                info.setTime(stepInfo.time);
                info.setOffset(stepInfo.getDurationTime());
                info.setEndTime(stepInfo.getEndTime());
                info.setStep(stepInfo.getSteps());
                // Calorie is divided by 1000 to undo the scaling from stringToStepData, so
                // 350000.0 is stored as 350.0.
                info.setCalories(stepInfo.getCalorie() / 1000F);
                // Distance keeps the scaled value and is truncated to int: 1250.7 becomes 1250.
                info.setDistance((int) stepInfo.getDistance());
                // Every migrated step row gets type 1, whatever type the source entry had.
                info.setType(1);
                stepNormalDayDaoList.add(info);
            }
        }
        if (stepNormalDayDaoList.size() > 0) {
            daoHelper.saveNormalDayStepInfo(stepNormalDayDaoList);
        }
    }

    /**
     * Each source record fans out into three records, one each for pressure, fatigue and mood,
     * sharing the same day, time and calendar-time key.
     */
    public static void saveMoodPressureFatigue(IMIKIDaoHelper daoHelper, List<MoodPressureFatigueInfo> moodPressureFatigueList) {
        List<PressureInfoDao> pressureInfoList = new ArrayList<>(); //压力
        List<FatigueInfoDao> fatigueInfoList = new ArrayList<>(); //疲劳
        List<MoodInfoDao> moodInfoList = new ArrayList<>();//情绪
        if (moodPressureFatigueList != null && moodPressureFatigueList.size() > 0) {
            for (MoodPressureFatigueInfo moodPressureFatigueInfo : moodPressureFatigueList) {
                // The key is computed once per record and reused, so the three records always
                // carry the same value.
                String calendarTime = CalendarUtil.setCalendarTime(moodPressureFatigueInfo.getCalendar(), moodPressureFatigueInfo.getTime());
                PressureInfoDao pressure = new PressureInfoDao();
                pressure.setCalendar(moodPressureFatigueInfo.getCalendar());
                pressure.setPressureValue(moodPressureFatigueInfo.getPressureValue());
                pressure.setTime(moodPressureFatigueInfo.getTime());
                pressure.setCalendarTime(calendarTime);
                pressureInfoList.add(pressure);
                FatigueInfoDao fatigue = new FatigueInfoDao();
                fatigue.setCalendar(moodPressureFatigueInfo.getCalendar());
                fatigue.setFatigueValue(moodPressureFatigueInfo.getFatigueValue());
                fatigue.setTime(moodPressureFatigueInfo.getTime());
                fatigue.setCalendarTime(calendarTime);
                fatigueInfoList.add(fatigue);
                MoodInfoDao mood = new MoodInfoDao();
                mood.setCalendar(moodPressureFatigueInfo.getCalendar());
                mood.setMoodValue(moodPressureFatigueInfo.getMoodValue());
                mood.setTime(moodPressureFatigueInfo.getTime());
                mood.setCalendarTime(calendarTime);
                moodInfoList.add(mood);
            }
            // The three lists are saved only for non-empty input; a null or empty list saves
            // nothing.
            daoHelper.savePressureInfo(pressureInfoList);
            daoHelper.saveFatigueInfo(fatigueInfoList);
            daoHelper.saveMoodInfo(moodInfoList);
        }
    }


    /**
     * Copies each oxygen reading with a calendar-time key built from its day and time, then saves
     * all of them in one batch; null or empty input saves nothing.
     */
    public static void saveOxygen(IMIKIDaoHelper daoHelper, List<OxygenInfo> oxygenInfoList) {
        List<OxygenInfoDao> oxygenInfoDaoList = new ArrayList<>();
        if (oxygenInfoList != null && oxygenInfoList.size() > 0) {
            for (OxygenInfo oxygenInfo : oxygenInfoList) {
                OxygenInfoDao data = new OxygenInfoDao();
                data.setCalendar(oxygenInfo.getCalendar());
                data.setOxygenValue(oxygenInfo.getOxygenValue());
                data.setTime(oxygenInfo.getTime());
                data.setCalendarTime(CalendarUtil.setCalendarTime(oxygenInfo.getCalendar(), oxygenInfo.getTime()));
                oxygenInfoDaoList.add(data);
            }
            daoHelper.saveOxygenInfo(oxygenInfoDaoList);
        }
    }

    /**
     * Converts blood pressure readings to DAO rows and saves them together; a null or empty list
     * saves nothing.
     */
    public static void saveBp(IMIKIDaoHelper daoHelper, List<BPVOneDayInfo> bloodPressureInfoList) {
        List<BloodPressureInfoDao> bloodPressureInfoDaoList = new ArrayList<>();
        if (bloodPressureInfoList != null && bloodPressureInfoList.size() > 0) {
            for (BPVOneDayInfo bpvOneDayInfo : bloodPressureInfoList) {
                // A reading with either the high or the low value at zero is skipped.
                if (bpvOneDayInfo.getBPV_H() == 0 || bpvOneDayInfo.getBPV_L() == 0) {
                    continue;
                }
                BloodPressureInfoDao bp = new BloodPressureInfoDao();
                bp.setCalendar(bpvOneDayInfo.getCalendar());
                bp.setTime(bpvOneDayInfo.getTime());
                bp.setBPV_H(bpvOneDayInfo.getBPV_H());
                bp.setBPV_L(bpvOneDayInfo.getBPV_L());
                bp.setCalendarTime(CalendarUtil.setCalendarTime(bpvOneDayInfo.getCalendar(), bpvOneDayInfo.getTime()));
                bloodPressureInfoDaoList.add(bp);
            }
            daoHelper.saveBloodPressureInfo(bloodPressureInfoDaoList);
        }
    }

    /**
     * Saves heart rate readings, attaching to each the resting rate found for its day in the
     * second list, or 0 when none is found.
     */
    public static void saveRate(IMIKIDaoHelper daoHelper, List<RateDataInfo> rateDataInfoList, List<RateDataInfo> rateDataInfoRestingList) {
        List<HeartRateInfoDao> heartRateInfoDaoList = new ArrayList<>();
        if (rateDataInfoList != null && rateDataInfoList.size() > 0) {
            for (RateDataInfo rateDataInfo : rateDataInfoList) {
                HeartRateInfoDao heartRate = new HeartRateInfoDao();
                heartRate.setCalendar(rateDataInfo.getCalendar());
                heartRate.setRate(rateDataInfo.getRate());
                heartRate.setTime(rateDataInfo.getTime());
                // This uses the single-argument overload, fed by the reading's own calendar-time
                // value rather than its day and time.
                heartRate.setCalendarTime(CalendarUtil.setCalendarTime(rateDataInfo.getCalendarTime()));
                // The lookup consumes entries from the resting list, so the list shrinks as
                // readings are processed.
                int restingRate = getRestRateByCalendar(rateDataInfoRestingList, rateDataInfo.getCalendar());
                heartRate.setRestingHeartRateV3(restingRate);
                heartRateInfoDaoList.add(heartRate);
            }
            daoHelper.saveRateInfo(heartRateInfoDaoList);
        }
    }

    /**
     * Returns the rate of the first resting entry whose calendar equals the given day, or 0 when
     * the list is null or empty, the day is empty, or nothing matches.
     */
    private static int getRestRateByCalendar(List<RateDataInfo> rateDataInfoRestingList, String calendar) {
        if (rateDataInfoRestingList != null
                && rateDataInfoRestingList.size() > 0
                && !TextUtils.isEmpty(calendar)) {
            for (RateDataInfo rd : rateDataInfoRestingList) {
                if (calendar.equals(rd.getCalendar())) {
                    // The matched entry is removed, so a later reading of the same day gets the
                    // next matching entry or 0; returning right after the removal ends the
                    // iteration.
                    rateDataInfoRestingList.remove(rd);
                    return rd.getRate();
                }
            }
        }
        return 0;
    }

    /**
     * Maps a stored sleep status to the type used in SleepStateInfo: 1 becomes 2, 2 becomes 3, 3
     * becomes 4, and any other value becomes 1.
     */
    private static int switchStatue(int sleepStatue) {
        int type = 1;
        switch (sleepStatue) {
            case 1:

                type = 2;
                break;
            case 2:

                type = 3;
                break;
            case 3:
                type = 4;
                break;
        }
        return type;
    }


}
