/*
 * Feeds the home screen from two sources. Records pulled from the watch are copied into the local
 * database by saveRecords and saveStep, which skip what is already stored. Weather is found by one
 * GPS fix, reverse geocoding to a district, an HTTP request and a push back to the watch. The
 * sync, location and weather calls return Observables, and location and weather results are
 * delivered on the main thread, while the save methods run on the caller's thread. The watch and
 * the database helper are fetched again on every call rather than held in fields.
 */
package com.yc.gloryfitpro.model.main;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.yc.gloryfitpro.IMIKIApplication;
import com.yc.gloryfitpro.bean.CityInfo;
import com.yc.gloryfitpro.bean.FutureWeatherInfo;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.dao.IMIKIDaoHelper;
import com.yc.gloryfitpro.dao.bean.BloodPressureInfoDao;
import com.yc.gloryfitpro.dao.bean.HeartRateInfoDao;
import com.yc.gloryfitpro.dao.bean.OxygenInfoDao;
import com.yc.gloryfitpro.dao.bean.PressureInfoDao;
import com.yc.gloryfitpro.dao.bean.SleepInfoDao;
import com.yc.gloryfitpro.dao.bean.StepNormalDayDao;
import com.yc.gloryfitpro.entity.home.BPVOneDayInfo;
import com.yc.gloryfitpro.entity.home.RateDataInfo;
import com.yc.gloryfitpro.utils.CalendarUtil;
import com.yc.gloryfitpro.utils.sleep.SleepUtils;
import com.yc.pedometer.sdk.ConversionUtils;
import com.yc.utesdk.SimulatedWatch;
import com.yc.utesdk.bean.BloodPressureInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.MoodPressureFatigueInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.bean.SleepStateInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Emitter;
import rx.Observable;
import rx.Scheduler;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * 首页数据：手表同步和本地数据库
 */
public class MainHomeModelImpl {
    /** 手表上报的一天总数据在步数表里的类型 */
    private static final int STEP_TYPE_DAY = 2;

    /**
     * Looked up on each use rather than cached, so this class keeps no state of its own.
     */
    private SimulatedWatch watch() {
        return SimulatedWatch.getInstance(IMIKIApplication.getInstance());
    }

    private IMIKIDaoHelper dao() {
        return IMIKIDaoHelper.getInstance();
    }

    /**
     * The eight-digit day key used as calendar in the step queries, formatted in the device's
     * default time zone; the US locale keeps the digits ASCII whatever the device language.
     */
    public static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** 同步手表上某类(0 全部)数据 */
    public Observable<SimulatedWatch.Records> syncData(int type) {
        // The sync starts on subscription, and each watch callback emits its Records and
        // completes. No scheduler is applied, so items arrive on whatever thread the callback
        // uses; BackpressureMode.NONE is enough for a single item.
        return Observable.create(emitter -> watch().sync(type, records -> {
            emitter.onNext(records);
            emitter.onCompleted();
        }), Emitter.BackpressureMode.NONE);
    }

    public void setCameraPermission(boolean granted) {
        watch().setCameraPermission(granted);
    }

    /** 今天最新的一天总数据，没有时为 null */
    public StepNormalDayDao queryTodayStep() {
        // Several day rows can exist for one calendar, since saveStep appends instead of updating;
        // the last row returned is taken as the newest.
        List<StepNormalDayDao> list = dao().query(StepNormalDayDao.class, "calendar = ? AND type = ?",
                today(), String.valueOf(STEP_TYPE_DAY));
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** 保存一天的总数据(与已存的最新一条相同时不再保存) */
    public void saveStep(StepOneDayAllInfo info) {
        List<StepNormalDayDao> list = dao().query(StepNormalDayDao.class, "calendar = ? AND type = ?",
                info.getCalendar(), String.valueOf(STEP_TYPE_DAY));
        StepNormalDayDao last = list.isEmpty() ? null : list.get(list.size() - 1);
        // The write is skipped only when step, calories and distance all match the last saved row;
        // a change in any one of them appends a new row, so the table keeps a history of the day's
        // totals.
        if (last != null && last.getStep() == info.getStep() && last.getCalories() == info.getCalories()
                && last.getDistance() == info.getDistance()) {
            return;
        }
        StepNormalDayDao step = new StepNormalDayDao();
        step.setCalendar(info.getCalendar());
        // A day row spans the whole day: calendarTime is built for minute 0, endTime is minute
        // 1439, the last of a 1440-minute day, and offset holds the full 1440.
        step.setCalendarTime(CalendarUtil.setCalendarTime(info.getCalendar(), 0));
        step.setEndTime(24 * 60 - 1);
        step.setOffset(24 * 60);
        step.setStep(info.getStep());
        step.setCalories(info.getCalories());
        step.setDistance(info.getDistance());
        step.setType(STEP_TYPE_DAY);
        List<StepNormalDayDao> save = new ArrayList<>();
        save.add(step);
        dao().saveNormalDayStepInfo(save);
    }

    /** 该表里是否已有这一时刻的数据 */
    private boolean isSaved(Class<?> table, String calendar, int time) {
        // Any row with the same calendar and time counts as saved, whatever its values, so a later
        // reading for an already stored moment is skipped.
        return !dao().query(table, "calendar = ? AND time = ?", calendar, String.valueOf(time)).isEmpty();
    }

    /** 把同步得到的数据写入数据库，已有的时刻跳过 */
    public void saveRecords(SimulatedWatch.Records records) {
        // Heart rates are gathered and written in one ConversionUtils.saveRate call, with a new
        // empty list as its last argument; the other kinds below are saved one record per call.
        List<RateDataInfo> rates = new ArrayList<>();
        for (HeartRateInfo info : records.rates) {
            if (!isSaved(HeartRateInfoDao.class, info.getCalendar(), info.getTime())) {
                rates.add(new RateDataInfo(info.getCalendar(), info.getTime(), info.getHeartRate(),
                        CalendarUtil.setCalendarTime(info.getCalendar(), info.getTime())));
            }
        }
        ConversionUtils.saveRate(dao(), rates, new ArrayList<>());
        for (BloodPressureInfo info : records.bloodPressures) {
            if (!isSaved(BloodPressureInfoDao.class, info.getCalendar(), info.getTime())) {
                saveBloodPressure(info);
            }
        }
        for (OxygenInfo info : records.oxygens) {
            if (!isSaved(OxygenInfoDao.class, info.getCalendar(), info.getTime())) {
                saveOxygen(info);
            }
        }
        // Mood, pressure and fatigue readings are checked against PressureInfoDao rows.
        for (MoodPressureFatigueInfo info : records.moods) {
            if (!isSaved(PressureInfoDao.class, info.getCalendar(), info.getTime())) {
                saveMoodPressureFatigue(info);
            }
        }
        for (SleepInfo sleepInfo : records.sleeps) {
            // Sleep is checked by day only: once any sleep is stored for a calendar, every later
            // record for that day is skipped whole.
            if (dao().querySleepInfoIsExist(sleepInfo.getCalendar())) {
                continue;
            }
            List<SleepStateInfo> states = sleepInfo.getSleepStateInfoList();
            List<SleepInfoDao> sleepInfoDaoList = new ArrayList<>();
            // Each state is saved once with both flags false; the first state is also saved just
            // before with the first flag true, and the last just after with the second flag true.
            // Three states give five rows, a single state gives three rows all from that state,
            // and an empty list saves nothing new.
            for (int j = 0; j < states.size(); j++) {
                SleepStateInfo state = states.get(j);
                if (j == 0) {
                    sleepInfoDaoList.add(SleepUtils.convertToSave(sleepInfo.getEndSleepTime(), true, false, state, sleepInfo.getCalendar()));
                }
                sleepInfoDaoList.add(SleepUtils.convertToSave(sleepInfo.getEndSleepTime(), false, false, state, sleepInfo.getCalendar()));
                if (j == states.size() - 1) {
                    sleepInfoDaoList.add(SleepUtils.convertToSave(sleepInfo.getEndSleepTime(), false, true, state, sleepInfo.getCalendar()));
                }
            }
            dao().saveSleepInfo(sleepInfoDaoList);
        }
    }

    /**
     * Wraps one reading in a one-element list for ConversionUtils.saveBp, with the high value in
     * BPV_H and the low in BPV_L.
     */
    public void saveBloodPressure(BloodPressureInfo info) {
        List<BPVOneDayInfo> list = new ArrayList<>();
        list.add(new BPVOneDayInfo(info.getCalendar(), info.getTime(), info.getBloodPressureHigh(), info.getBloodPressureLow()));
        ConversionUtils.saveBp(dao(), list);
    }

    public void saveOxygen(OxygenInfo info) {
        // Fully qualified because the watch SDK's OxygenInfo, imported above, has the same simple
        // name.
        List<com.yc.gloryfitpro.entity.home.OxygenInfo> list = new ArrayList<>();
        list.add(new com.yc.gloryfitpro.entity.home.OxygenInfo(info.getCalendar(), info.getTime(), info.getOxygenValue()));
        ConversionUtils.saveOxygen(dao(), list);
    }

    public void saveMoodPressureFatigue(MoodPressureFatigueInfo info) {
        // Fully qualified because the watch SDK's class of the same simple name is the one
        // imported.
        List<com.yc.gloryfitpro.entity.home.MoodPressureFatigueInfo> list = new ArrayList<>();
        list.add(new com.yc.gloryfitpro.entity.home.MoodPressureFatigueInfo(info.getCalendar(), info.getTime(),
                info.getPressureValue(), info.getFatigueValue(), info.getMoodValue()));
        ConversionUtils.saveMoodPressureFatigue(dao(), list);
    }

    /** 定位一次，再用 Geocoder 得到所在的区县（没有区县时用城市） */
    public Observable<CityInfo> startLocation() {
        Context context = IMIKIApplication.getInstance();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Asks the GPS provider for one fix, with callbacks on the main looper. Nothing is emitted
        // until a fix arrives, and the provider and status callbacks do nothing, so a disabled
        // provider produces neither an item nor an error.
        return Observable.<Location>create(emitter -> locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER,
                        new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                emitter.onNext(location);
                                emitter.onCompleted();
                            }

                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {
                            }

                            @Override
                            public void onProviderEnabled(String provider) {
                            }

                            @Override
                            public void onProviderDisabled(String provider) {
                            }
                        }, Looper.getMainLooper()), Emitter.BackpressureMode.NONE)
                .observeOn(Schedulers.io())
                .map(location -> {
                    try {
                        // Takes the first of at most one result, so an empty result list throws
                        // IndexOutOfBoundsException, which map turns into onError. IOException is
                        // wrapped with Exceptions.propagate because the lambda cannot throw a
                        // checked exception.
                        Address address = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1).get(0);
                        CityInfo cityInfo = new CityInfo();
                        // Falls back to the locality when no sub-locality is known; only the
                        // district field of CityInfo is set.
                        cityInfo.setDistrictZh(address.getSubLocality() != null ? address.getSubLocality() : address.getLocality());
                        return cityInfo;
                    } catch (IOException e) {
                        throw Exceptions.propagate(e);
                    }
                })
                .observeOn(mainThread(context));
    }

    /** 向天气服务器请求城市的天气，成功后它就是最近一次取到天气的城市 */
    public Observable<FutureWeatherInfo> requestWeather(CityInfo cityInfo) {
        Context context = IMIKIApplication.getInstance();
        // The request runs on an io thread, and the city is stored as the last one only after a
        // reply has been parsed, so a failed request leaves the previous city in place.
        return Observable.fromCallable(() -> {
                    // The district name is URL-encoded as UTF-8 and sent as the city query
                    // parameter of a GET; the base URL is read from SPDao on each call.
                    HttpURLConnection connection = (HttpURLConnection) new URL(SPDao.getInstance().getWeatherServerUrl()
                            + "/weather?city=" + URLEncoder.encode(cityInfo.getDistrictZh(), "UTF-8")).openConnection();
                    // Any status other than 200 ends the stream with an IOException carrying the
                    // district and the status code.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("weather server refused " + cityInfo.getDistrictZh() + ": " + connection.getResponseCode());
                    }
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        // Gson maps the JSON body straight onto FutureWeatherInfo.
                        return new Gson().fromJson(reader, FutureWeatherInfo.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(info -> SPDao.getInstance().setLastCityInfo(cityInfo))
                .observeOn(mainThread(context));
    }

    /**
     * Wraps the context's main-thread executor as an Rx scheduler.
     */
    private static Scheduler mainThread(Context context) {
        return Schedulers.from(ContextCompat.getMainExecutor(context));
    }

    /** 把天气推送给手表 */
    public void setWeather(FutureWeatherInfo info) {
        // The whole weather object is serialized to JSON and handed to the watch as one string.
        watch().setWeather(new Gson().toJson(info));
    }
}
