/*
 * Persists health beans in SQLite by reflection: onCreate builds a table per class in TABLES, save
 * writes each bean's fields as a row, and query rebuilds beans by matching column names to field
 * names. The fields helper decides which fields count, so creating, writing and reading agree on
 * the layout; each typed save method only fixes the list type, and the table comes from each
 * bean's runtime class.
 */
package com.yc.gloryfitpro.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yc.gloryfitpro.IMIKIApplication;
import com.yc.gloryfitpro.dao.bean.BloodPressureInfoDao;
import com.yc.gloryfitpro.dao.bean.FatigueInfoDao;
import com.yc.gloryfitpro.dao.bean.HeartRateInfoDao;
import com.yc.gloryfitpro.dao.bean.MoodInfoDao;
import com.yc.gloryfitpro.dao.bean.OxygenInfoDao;
import com.yc.gloryfitpro.dao.bean.PressureInfoDao;
import com.yc.gloryfitpro.dao.bean.SleepInfoDao;
import com.yc.gloryfitpro.dao.bean.StepNormalDayDao;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's health data store (SQLite): one table per dao bean, named after the bean, with one
 * column per field of the bean and of its superclass. Rows are read back in the order they were saved.
 */
public class IMIKIDaoHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "health.db";
    /**
     * onCreate runs only when the database file is first created, and the version is fixed at 1,
     * so a class added here gets its table only in a new database.
     */
    private static final Class<?>[] TABLES = {StepNormalDayDao.class, OxygenInfoDao.class,
            BloodPressureInfoDao.class, HeartRateInfoDao.class, PressureInfoDao.class,
            FatigueInfoDao.class, MoodInfoDao.class, SleepInfoDao.class};

    private static IMIKIDaoHelper instance;
    private final Context context;

    private IMIKIDaoHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public static synchronized IMIKIDaoHelper getInstance() {
        // Rebuilt when the application object differs from the one it was made with, so the helper
        // is always bound to the current application context.
        if (instance == null || instance.context != IMIKIApplication.getInstance()) {
            instance = new IMIKIDaoHelper(IMIKIApplication.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> table : TABLES) {
            StringBuilder sql = new StringBuilder("CREATE TABLE " + table.getSimpleName()
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(table)) {
                Class<?> type = field.getType();
                // String maps to TEXT, float to REAL and everything else, including int and
                // boolean, to INTEGER; BloodPressureInfoDao, for one, gets _id plus BPV_H, BPV_L,
                // time as INTEGER and calendar, calendarTime as TEXT.
                sql.append(", ").append(field.getName())
                        .append(type == String.class ? " TEXT" : type == float.class ? " REAL" : " INTEGER");
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static List<Field> fields(Class<?> bean) {
        List<Field> list = new ArrayList<>();
        // Walks up to but not including Object, so BaseDataDao's fields become columns of every
        // subclass's table; static and synthetic fields are skipped, and setAccessible lets
        // private fields be read and set without getters.
        for (Class<?> c = bean; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        return list;
    }

    private void save(List<?> list) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction per batch: if a field read throws, endTransaction runs without
        // setTransactionSuccessful and no row of the batch is kept; an empty list commits nothing.
        db.beginTransaction();
        try {
            for (Object bean : list) {
                ContentValues values = new ContentValues();
                for (Field field : fields(bean.getClass())) {
                    Object value = field.get(bean);
                    if (value instanceof Boolean) {
                        // Stored as 1 or 0, which query turns back with getInt != 0; isShort true
                        // becomes 1.
                        value = (Boolean) value ? 1 : 0;
                    }
                    // The column's type turns the text back into a number.
                    values.put(field.getName(), value == null ? null : value.toString());
                }
                db.insert(bean.getClass().getSimpleName(), null, values);
            }
            db.setTransactionSuccessful();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rows of one kind (the dao bean's class) matching a where clause with ? parameters.
     */
    public <T> List<T> query(Class<T> table, String selection, String... args) {
        // Sorted by _id, so rows come back in insertion order; a null selection returns every row.
        List<T> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(table.getSimpleName(), null,
                selection, args, null, null, "_id")) {
            while (cursor.moveToNext()) {
                // Beans need a no-argument constructor, and every field needs a same-named column
                // or getColumnIndexOrThrow throws.
                T bean = table.getDeclaredConstructor().newInstance();
                for (Field field : fields(table)) {
                    int i = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(bean, cursor.getString(i));
                    } else if (type == float.class) {
                        field.setFloat(bean, cursor.getFloat(i));
                    } else if (type == boolean.class) {
                        field.setBoolean(bean, cursor.getInt(i) != 0);
                    } else {
                        field.setInt(bean, cursor.getInt(i));
                    }
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /**
     * Rows of one kind for one day ("yyyyMMdd").
     */
    public <T> List<T> queryByCalendar(Class<T> table, String calendar) {
        // Exact text match on the stored calendar string, so the day must be passed in the same
        // form it was saved.
        return query(table, "calendar = ?", calendar);
    }

    /**
     * The latest row of one kind with a calendarTime (the largest), or null.
     */
    public <T> T queryLatest(Class<T> table) {
        // MAX on text works because fixed-width yyyyMMddHHmm strings sort in time order. Several
        // rows sharing the latest time yield the last inserted; an empty table makes MAX null,
        // nothing matches and the result is null.
        List<T> list = query(table, "calendarTime = (SELECT MAX(calendarTime) FROM " + table.getSimpleName() + ")");
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * The sleep rows of the latest day that has sleep.
     */
    public List<SleepInfoDao> queryLatestSleepInfo() {
        // All sleep rows whose calendar equals the largest saved one, in insertion order; an empty
        // list when none is saved.
        return query(SleepInfoDao.class, "calendar = (SELECT MAX(calendar) FROM SleepInfoDao)");
    }

    public boolean querySleepInfoIsExist(String calendar) {
        // Counts rows instead of loading them; true when any sleep row has exactly that calendar.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), SleepInfoDao.class.getSimpleName(),
                "calendar = ?", new String[]{calendar}) > 0;
    }

    public void saveNormalDayStepInfo(List<StepNormalDayDao> list) {
        save(list);
    }

    public void saveOxygenInfo(List<OxygenInfoDao> list) {
        save(list);
    }

    public void saveBloodPressureInfo(List<BloodPressureInfoDao> list) {
        save(list);
    }

    public void saveRateInfo(List<HeartRateInfoDao> list) {
        save(list);
    }

    public void savePressureInfo(List<PressureInfoDao> list) {
        save(list);
    }

    public void saveFatigueInfo(List<FatigueInfoDao> list) {
        save(list);
    }

    public void saveMoodInfo(List<MoodInfoDao> list) {
        save(list);
    }

    public void saveSleepInfo(List<SleepInfoDao> list) {
        save(list);
    }
}
