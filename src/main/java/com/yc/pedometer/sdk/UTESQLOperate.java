/*
 * Opens pedometer.db at version 1 and offers one read method per health table. Each method runs a
 * fixed SELECT through the generic query helper, which maps every cursor row with a lambda. Rows
 * come back ordered by calendar, and also by time where the table has a time column. Step rows
 * expand into several KosStepInfo each and are flattened into one list, while sleep arrays and
 * Cywee sections are parsed from JSON with the shared Gson instance. onCreate builds the eight
 * tables only when the database file is first created.
 */
package com.yc.pedometer.sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.gloryfitpro.entity.home.BPVOneDayInfo;
import com.yc.gloryfitpro.entity.home.MoodPressureFatigueInfo;
import com.yc.gloryfitpro.entity.home.OxygenInfo;
import com.yc.gloryfitpro.entity.home.RateDataInfo;
import com.yc.pedometer.sdk.bean.KosSleepInfo;
import com.yc.pedometer.sdk.bean.KosStepInfo;
import com.yc.pedometer.sdk.bean.SleepTimeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The earlier version's health store (SQLite), read once so ConversionUtils can copy it into
 * IMIKIDaoHelper. Steps are kept per day and kind as a JSON array of 7-string rows
 * (ConversionUtils.stringToStepData); sleep per day as three parallel JSON int arrays; Cywee sleep
 * per day as the JSON of its sections. Times are minutes of the day.
 */
public class UTESQLOperate extends SQLiteOpenHelper {
    private static final String DB_NAME = "pedometer.db";
    /**
     * One Gson instance is shared by every row mapper below.
     */
    private final Gson gson = new Gson();

    public UTESQLOperate(Context context) {
        // Version 1 with an empty onUpgrade means no upgrade steps run.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE run_walk_info (calendar TEXT, type INTEGER, step_data TEXT)");
        db.execSQL("CREATE TABLE oxygen_info (calendar TEXT, time INTEGER, oxygen INTEGER)");
        db.execSQL("CREATE TABLE mood_pressure_fatigue_info (calendar TEXT, time INTEGER, pressure INTEGER, fatigue INTEGER, mood INTEGER)");
        db.execSQL("CREATE TABLE blood_pressure_info (calendar TEXT, time INTEGER, bp_high INTEGER, bp_low INTEGER)");
        db.execSQL("CREATE TABLE heart_rate_info (calendar TEXT, time INTEGER, rate INTEGER, calendar_time TEXT)");
        db.execSQL("CREATE TABLE resting_rate_info (calendar TEXT, time INTEGER, rate INTEGER, calendar_time TEXT)");
        db.execSQL("CREATE TABLE sleep_info (calendar TEXT, sleep_statue TEXT, duration_time TEXT, time_point TEXT)");
        db.execSQL("CREATE TABLE cywee_sleep_info (calendar TEXT, sections TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs sql on the readable database and applies row to each cursor position in order. An empty
     * result gives an empty list, and try-with-resources closes the cursor even if a mapper
     * throws.
     */
    private <T> List<T> query(String sql, Function<Cursor, T> row) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                list.add(row.apply(cursor));
            }
        }
        return list;
    }

    public List<KosStepInfo> queryRunWalkAllDayDetails() {
        List<KosStepInfo> list = new ArrayList<>();
        // Each stored row holds a whole day's step_data string that stringToStepData turns into a
        // list; addAll joins the days in calendar order.
        for (List<KosStepInfo> day : query("SELECT calendar, step_data, type FROM run_walk_info ORDER BY calendar",
                c -> ConversionUtils.stringToStepData(c.getString(0), c.getString(1), c.getInt(2)))) {
            list.addAll(day);
        }
        return list;
    }

    public List<OxygenInfo> queryOxygenAll() {
        return query("SELECT calendar, time, oxygen FROM oxygen_info ORDER BY calendar, time",
                c -> new OxygenInfo(c.getString(0), c.getInt(1), c.getInt(2)));
    }

    public List<MoodPressureFatigueInfo> queryMoodPressureFatigueDate() {
        return query("SELECT calendar, time, pressure, fatigue, mood FROM mood_pressure_fatigue_info ORDER BY calendar, time",
                c -> new MoodPressureFatigueInfo(c.getString(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4)));
    }

    public List<BPVOneDayInfo> queryAllBloodPressureInfo() {
        return query("SELECT calendar, time, bp_high, bp_low FROM blood_pressure_info ORDER BY calendar, time",
                c -> new BPVOneDayInfo(c.getString(0), c.getInt(1), c.getInt(2), c.getInt(3)));
    }

    public List<RateDataInfo> queryHeartRateAllInfo() {
        return queryRate("heart_rate_info");
    }

    /**
     * The resting rates the watch measured, each with its day.
     */
    public List<RateDataInfo> queryRestingRateDayInfo() {
        return queryRate("resting_rate_info");
    }

    private List<RateDataInfo> queryRate(String table) {
        // The table name is concatenated into the SQL, and it is only ever called with the two
        // literal names above.
        return query("SELECT calendar, time, rate, calendar_time FROM " + table + " ORDER BY calendar, time",
                c -> new RateDataInfo(c.getString(0), c.getInt(1), c.getInt(2), c.getString(3)));
    }

    public List<SleepTimeInfo> queryAllSleepInfo() {
        // Argument order follows the constructor: the status array, then the duration array, then
        // the time point array, each parsed from its own JSON column.
        return query("SELECT calendar, sleep_statue, duration_time, time_point FROM sleep_info ORDER BY calendar",
                c -> new SleepTimeInfo(c.getString(0), gson.fromJson(c.getString(1), int[].class),
                        gson.fromJson(c.getString(2), int[].class), gson.fromJson(c.getString(3), int[].class)));
    }

    public List<KosSleepInfo> queryAllCyweeSleepInfo() {
        // The anonymous TypeToken subclass carries the full generic type, so Gson builds
        // CyweeSleepSectionInfosBean objects with their nested segment lists instead of plain
        // maps.
        return query("SELECT calendar, sections FROM cywee_sleep_info ORDER BY calendar",
                c -> new KosSleepInfo(c.getString(0), gson.fromJson(c.getString(1),
                        new TypeToken<List<KosSleepInfo.CyweeSleepSectionInfosBean>>() {
                        }.getType())));
    }
}
