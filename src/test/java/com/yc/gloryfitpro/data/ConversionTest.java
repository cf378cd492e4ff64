/*
 * Checks how data kept by the older UTESQLOperate store is copied into the IMIKIDaoHelper store.
 * Each test writes raw rows into the old tables with SQL, runs the copy through
 * ConversionUtils.start on the test thread, then reads the new rows for one calendar day and
 * compares them field by field. One test goes through a real app start instead, where the copy
 * runs on a thread named "ConversionUtils" that the test joins before asserting. The expected
 * values show how minutes become calendar times, how units are scaled and which rows are dropped.
 */
package com.yc.gloryfitpro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.yc.gloryfitpro.dao.IMIKIDaoHelper;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.dao.bean.BloodPressureInfoDao;
import com.yc.gloryfitpro.dao.bean.FatigueInfoDao;
import com.yc.gloryfitpro.dao.bean.HeartRateInfoDao;
import com.yc.gloryfitpro.dao.bean.MoodInfoDao;
import com.yc.gloryfitpro.dao.bean.OxygenInfoDao;
import com.yc.gloryfitpro.dao.bean.PressureInfoDao;
import com.yc.gloryfitpro.dao.bean.SleepInfoDao;
import com.yc.gloryfitpro.dao.bean.StepNormalDayDao;
import com.yc.gloryfitpro.services.MainService;
import com.yc.gloryfitpro.ui.activity.main.MainActivity;
import com.yc.pedometer.sdk.ConversionUtils;
import com.yc.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.sdk.bean.KosStepInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {
    /**
     * Calendar times in the assertions are this day plus HHmm, so minute 60 gives "202612160100"
     * and minute 90 gives "202612160130".
     */
    private static final String DAY = "20261216";
    /**
     * The old store's tables receive rows only through the SQL in earlier(), and the column order
     * of each INSERT must match its table.
     */
    private final UTESQLOperate old = new UTESQLOperate(RuntimeEnvironment.getApplication());
    private final IMIKIDaoHelper dao = IMIKIDaoHelper.getInstance();

    /**
     * Runs the statements in order on the old database, so a later statement can depend on an
     * earlier one.
     */
    private void earlier(String... sql) {
        for (String s : sql) {
            old.getWritableDatabase().execSQL(s);
        }
    }

    /**
     * Keeps the order that queryByCalendar returns, so the expected lists below also fix the order
     * of the saved rows.
     */
    private <T> List<Object> saved(Class<T> kind, String day, Function<T, Object> value) {
        return dao.queryByCalendar(kind, day).stream().map(value).collect(Collectors.toList());
    }

    /**
     * The literals box as Integer, Float or String, so a getter must return the same boxed type
     * for the lists to be equal; List.of also rejects null values.
     */
    private static List<Object> list(Object... values) {
        return List.of(values);
    }

    /** The app's main screen starts, with consent saved; Android starts the service it asks for. */
    private void startService() throws InterruptedException {
        // Consent is stored before the activity is built, because the activity only asks for the
        // service once consent is saved.
        SPDao.getInstance().setAgreePrivacyPolicy(true);
        // The activity goes through its whole lifecycle and is destroyed; only the service start
        // it requested is used afterwards.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Robolectric only records started services, so the test builds and creates MainService
        // from that recorded intent.
        Robolectric.buildService(MainService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        // Joining every live thread with this name makes the assertions wait until the copy has
        // finished; when no such thread exists, nothing is waited for.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("ConversionUtils")) {
                t.join();
            }
        }
    }

    /** Each kind's copy: the tests below. */
    @Test
    public void appStartCopiesEarlierStoreOnce() throws InterruptedException {
        // One oxygen row: day, minute 60, value 97.
        earlier("INSERT INTO oxygen_info VALUES ('" + DAY + "', 60, 97)");
        // The second start must not add a second copy, so the saved list still holds exactly one
        // 97.
        for (int start = 0; start < 2; start++) {
            startService();
            assertEquals(list(97), saved(OxygenInfoDao.class, DAY, OxygenInfoDao::getOxygenValue));
        }
    }

    @Test
    public void stepsScaledAndAllTypeOne() {
        // The first row maps to calendar time "0100" from its second field (60), end time 75,
        // offset 15, distance 1.25 km as 1250 and calories 30.5. The second row maps to "0140"
        // from 100 and 0.2 km as 200, and its type is stored as 1 even though the old row holds 2.
        earlier("INSERT INTO run_walk_info VALUES ('" + DAY + "', 0, '[[\"0\",\"60\",\"75\",\"15\",\"800\",\"1.25\",\"30.5\"]]')",
                "INSERT INTO run_walk_info VALUES ('" + DAY + "', 2, '[[\"90\",\"100\",\"110\",\"20\",\"300\",\"0.2\",\"10\"]]')");
        ConversionUtils.start(old, dao);
        assertEquals(list("202612160100", 15, 75, 1250, 30.5f, 1, "202612160140", 20, 110, 200, 10f, 1),
                dao.queryByCalendar(StepNormalDayDao.class, DAY).stream().flatMap(s -> List.<Object>of(s.getCalendarTime(),
                        s.getOffset(), s.getEndTime(), s.getDistance(), s.getCalories(), s.getType()).stream())
                        .collect(Collectors.toList()));
    }

    @Test
    public void stringToStepDataKeepsSevenFieldRowsWithSteps() {
        // Of the five rows, only the first is kept: one has six fields, one has eight, and the
        // last two have 0 and -5 steps. Distance 1.25 becomes 1250f and calories 30.5 become
        // 30500f; the type argument 2 is copied into the result.
        List<KosStepInfo> steps = ConversionUtils.stringToStepData(DAY, "[[\"0\",\"60\",\"75\",\"15\",\"800\",\"1.25\",\"30.5\"],"
                + "[\"0\",\"60\",\"75\",\"15\",\"800\",\"1.25\"],[\"0\",\"60\",\"75\",\"15\",\"800\",\"1.25\",\"3\",\"4\"],"
                + "[\"0\",\"60\",\"75\",\"15\",\"0\",\"1\",\"3\"],[\"0\",\"60\",\"75\",\"15\",\"-5\",\"1\",\"3\"]]", 2);
        assertEquals(list(1, DAY, 0, 60, 75, 15, 800, 1250f, 30500f, 2), list(steps.size(), steps.get(0).calendar,
                steps.get(0).startTime, steps.get(0).time, steps.get(0).endTime, steps.get(0).durationTime,
                steps.get(0).steps, steps.get(0).distance, steps.get(0).calorie, steps.get(0).type));
        // Malformed JSON yields an empty list instead of an exception.
        assertTrue(ConversionUtils.stringToStepData(DAY, "{not json", 0).isEmpty());
    }

    @Test
    public void moodPressureFatigueFanOutWithOneCalendarTime() {
        // One old row fans out into pressure 40, fatigue 50 and mood 60, all three at minute 90,
        // which gives "202612160130".
        earlier("INSERT INTO mood_pressure_fatigue_info VALUES ('" + DAY + "', 90, 40, 50, 60)");
        ConversionUtils.start(old, dao);
        assertEquals(list(40, "202612160130"), saved(PressureInfoDao.class, DAY, p -> list(p.getPressureValue(), p.getCalendarTime())).get(0));
        assertEquals(list(50, "202612160130"), saved(FatigueInfoDao.class, DAY, p -> list(p.getFatigueValue(), p.getCalendarTime())).get(0));
        assertEquals(list(60, "202612160130"), saved(MoodInfoDao.class, DAY, p -> list(p.getMoodValue(), p.getCalendarTime())).get(0));
    }

    @Test
    public void bloodPressureWithAZeroSkipped() {
        // Only the first row is copied; a zero high or a zero low value drops the whole reading.
        earlier("INSERT INTO blood_pressure_info VALUES ('" + DAY + "', 60, 120, 80), ('" + DAY + "', 70, 0, 80), ('" + DAY + "', 80, 120, 0)");
        ConversionUtils.start(old, dao);
        assertEquals(list(list(60, 120, 80)), saved(BloodPressureInfoDao.class, DAY, b -> list(b.getTime(), b.getBPV_H(), b.getBPV_L())));
    }

    @Test
    public void restingRateOnlyOnFirstRowOfADay() {
        // The resting rows are given out of day order, yet each day's resting value still lands on
        // the first heart row of that day: 55 at "0100" and 0 at "0200" on DAY, and 58 on the next
        // day. The calendar times keep minutes only, so the seconds "05" of the stored stamp are
        // gone.
        earlier("INSERT INTO heart_rate_info VALUES ('" + DAY + "', 60, 70, '20261216010005'), ('" + DAY + "', 120, 80, '20261216020010'),"
                        + " ('20261217', 60, 75, '20261217010000')",
                "INSERT INTO resting_rate_info VALUES ('20261217', 0, 58, NULL), ('" + DAY + "', 0, 55, NULL)");
        ConversionUtils.start(old, dao);
        assertEquals(list(list(55, "202612160100"), list(0, "202612160200")),
                saved(HeartRateInfoDao.class, DAY, h -> list(h.getRestingHeartRateV3(), h.getCalendarTime())));
        assertEquals(list(58), saved(HeartRateInfoDao.class, "20261217", HeartRateInfoDao::getRestingHeartRateV3));
    }

    @Test
    public void sleepDaysWithMarkersSkippingPresentAndUnequalDays() {
        // A row already saved for 20261217 makes the copy skip that day, so afterwards the day
        // still has exactly one row.
        SleepInfoDao present = new SleepInfoDao();
        present.setCalendar("20261217");
        dao.saveSleepInfo(List.of(present));
        // The arrays hold types, durations and end times. The 20261218 row has arrays of unequal
        // length (2, 1, 2) and is skipped entirely.
        earlier("INSERT INTO sleep_info VALUES ('" + DAY + "', '[1,2]', '[60,30]', '[420,450]'),"
                + " ('20261217', '[1]', '[60]', '[420]'), ('20261218', '[1,2]', '[60]', '[420,450]')");
        ConversionUtils.start(old, dao);
        // Starts come from end minus duration: 420-60=360 and 450-30=420. Types move up by one
        // (1→2, 2→3), the section time is the last end time, 450. A marker-1 copy of the first
        // state comes before the marker-0 rows, and a marker-2 copy of the last state follows
        // them.
        assertEquals(list(list(1, 360, 420, 2, 450), list(0, 360, 420, 2, 450), list(0, 420, 450, 3, 450), list(2, 420, 450, 3, 450)),
                saved(SleepInfoDao.class, DAY, s -> list(s.getMarker(), s.getStartTime(), s.getEndTime(), s.getSleepType(), s.getSectionTime())));
        assertEquals(1, dao.queryByCalendar(SleepInfoDao.class, "20261217").size());
        assertEquals(0, dao.queryByCalendar(SleepInfoDao.class, "20261218").size());
    }

    @Test
    public void cyweeSectionsUnder180FlaggedShort() {
        // The "Cywee" function is stored before the copy, and the expected sleep rows then come
        // from cywee_sleep_info.
        SPDao.getInstance().setDeviceFunctions(Collections.singleton("Cywee"));
        earlier("INSERT INTO cywee_sleep_info VALUES ('" + DAY + "', '[{\"startTime\":1380,\"sleepTotalTime\":179,\"sleepInfoList\":"
                + "[{\"startTime\":1380,\"endTime\":1439,\"duration\":59,\"sleepType\":2}]},{\"startTime\":60,\"sleepTotalTime\":180,"
                + "\"sleepInfoList\":[{\"startTime\":60,\"endTime\":120,\"duration\":60,\"sleepType\":3},"
                + "{\"startTime\":120,\"endTime\":240,\"duration\":120,\"sleepType\":2}]}]')");
        ConversionUtils.start(old, dao);
        // The 179-minute section is flagged short and the 180-minute one is not, so the limit is
        // below 180. In the first section, the marker-2 row keeps the section start of 1380.
        assertEquals(list(list(1, 1380, true), list(0, 1380, true), list(2, 1380, true),
                        list(1, 60, false), list(0, 60, false), list(0, 120, false), list(2, 120, false)),
                saved(SleepInfoDao.class, DAY, s -> list(s.getMarker(), s.getStartTime(), s.getIsShort())));
    }
}
