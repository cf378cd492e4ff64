/*
 * Drives the main home screen against a SimulatedWatch and checks what the user sees: header
 * state, today's step, calorie and distance totals, which health cards appear and in what order,
 * and where taps lead. Most tests bind a watch with a set of function names and seed its records,
 * then start the screen, and then advance the clock by SimulatedWatch.DELAY or a fixed number of
 * milliseconds so that connecting, syncing and realtime messages are processed. Results that other
 * activities return are fed back with receiveResult, so the main screen reacts as it would after
 * those pages close.
 */
package com.yc.gloryfitpro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.IMIKIDaoHelper;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.dao.bean.BloodPressureInfoDao;
import com.yc.gloryfitpro.ui.activity.SplashActivity;
import com.yc.gloryfitpro.ui.activity.main.MainActivity;
import com.yc.gloryfitpro.ui.activity.main.home.ChatGPTActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsCsBpActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsFatigueActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsMoodActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsOxygenActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsPressureActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsRateActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsTemperatureActivity;
import com.yc.gloryfitpro.ui.activity.main.home.HomeItemManageActivity;
import com.yc.gloryfitpro.ui.activity.main.home.IMIKIConnectHelpActivity;
import com.yc.gloryfitpro.ui.activity.main.home.IMIKIDetailsSleepActivity;
import com.yc.gloryfitpro.ui.activity.main.home.MenstrualActivity;
import com.yc.gloryfitpro.ui.activity.main.home.MenstrualSettingActivity;
import com.yc.gloryfitpro.utils.UtePermissionsUtils;
import com.yc.utesdk.SimulatedWatch;
import com.yc.utesdk.bean.BloodPressureInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.MoodPressureFatigueInfo;
import com.yc.utesdk.bean.MoodSensorInterfaceInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.bean.SleepStateInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends HomeTestBase {
    /**
     * Binding every one of these names makes each card id used in cardTapsOpenTheirPages appear on
     * the screen.
     */
    private static final String[] ALL = {"BodyFatFun", "SleepFun", "HeartRateFun", "OxygenFun", "BpFun",
            "TemperatureFun", "PressureFun", "FatigueFun", "MoodFun", "PhysiologicalFun", "CsBp", "ChatGpt"};

    private String header() {
        return text(R.id.tv_header_state);
    }

    private SmartRefreshLayout refresh() {
        return view(R.id.srl_main_layout);
    }

    @Test
    public void headerFollowsBindingAndConnection() {
        // With no bound watch, the header shows the unbound text, steps show "--" and only card 2
        // is listed.
        start();
        assertEquals(app.getString(R.string.header_unbind), header());
        assertEquals("--", text(R.id.tv_steps));
        assertEquals(List.of(2), cardIds());
        // Without a watch, tapping the circle switches to the device tab instead of opening a
        // page.
        view(R.id.cclh_main_circle).performClick();
        assertTrue(view(R.id.tv_tab_device).isSelected());
        view(R.id.iv_header_close).performClick();
        assertEquals(RefreshState.None, refresh().getState());
        // The first activity is torn down before the second launch replaces controller and
        // activity.
        controller.pause().stop().destroy();

        // A later launch: launcher -> splash -> main, consent saved and a watch bound.
        bind(1, "SleepFun", "HeartRateFun");
        SPDao.getInstance().setAgreePrivacyPolicy(true);
        SPDao.getInstance().setFirstOpenApp(false);
        // The scan, connect and location permissions are granted before the splash screen is built
        // from the launcher intent, as a real launch would do.
        shadowOf(app).grantPermissions(UtePermissionsUtils.getInstance().bluethoothScanConnectLocationPermissions());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Advancing 2000 ms lets the splash screen start the main activity, whose intent is then
        // taken as the next started activity.
        run(2000);
        splash.destroy();
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        activity = controller.get();
        // A bound but unconnected watch shows the disconnect text, and tapping the circle now
        // opens the connect help page.
        assertEquals(app.getString(R.string.header_disconnect), header());
        view(R.id.cclh_main_circle).performClick();
        assertEquals(IMIKIConnectHelpActivity.class.getName(), nextStarted());
        // The service requested by the activity is started and run(0) processes the pending tasks,
        // which moves the header to connecting.
        startRequestedService();
        run(0);
        assertEquals(app.getString(R.string.ble_connecting), header());
        // One DELAY later the watch is syncing and the cards for SleepFun and HeartRateFun (2 and
        // 1) appear; a second DELAY finishes the sync.
        run(SimulatedWatch.DELAY);
        assertEquals(app.getString(R.string.header_syncing), header());
        assertEquals(List.of(2, 1), cardIds());
        run(SimulatedWatch.DELAY);
        assertEquals(app.getString(R.string.header_sync_finish), header());
        assertEquals(RefreshState.None, refresh().getState());
    }

    @Test
    public void syncShowsTodaysTotals() {
        // A distance of 3456 is shown as 3.46 km, so it is divided by 1000 and rounded to two
        // decimals. The ring shows the steps as a rounded percentage of the step target.
        bind(1, "SleepFun").records.steps.add(new StepOneDayAllInfo(TODAY, 4567, 123.4f, 3456));
        startConnected();
        // 1000 is the sync state the test expects after a full sync on connect; a pull-to-refresh
        // sync ends at 1001 instead.
        assertEquals(1000, (int) vm.syncDataState.getValue());
        assertEquals("4567", text(R.id.tv_steps));
        assertEquals("123.4", text(R.id.tv_calories));
        assertEquals("3.46", text(R.id.tv_distance));
        assertEquals("km", text(R.id.tv_distance_unit));
        assertEquals("57%", view(R.id.circle_main_sports).getContentDescription());
    }

    /**
     * The density turns 100 dp into pixels, so the drag is the same length on any screen; the down
     * and up events at the same x form one downward pull.
     */
    private void pull() {
        float d = app.getResources().getDisplayMetrics().density;
        refresh().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10 + 100 * d, 0));
    }

    @Test
    public void pullToRefresh() {
        // Without a connected watch, a pull leaves the layout in state None, so no refresh starts.
        start();
        view(R.id.iv_header_close).performClick();
        pull();
        assertEquals(RefreshState.None, refresh().getState());
        controller.pause().stop().destroy();

        SimulatedWatch watch = bind(1, "HeartRateFun");
        startConnected();
        // This rate is added after the first sync, so it can only reach card 1 through the pull
        // below.
        watch.records.rates.add(new HeartRateInfo(TODAY, 600, 77));
        pull();
        assertEquals(RefreshState.Refreshing, refresh().getState());
        // After 500 ms the refresh has finished, the state is 1001, and the layout is back to
        // None.
        run(500);
        assertEquals(1001, (int) vm.syncDataState.getValue());
        assertEquals(RefreshState.None, refresh().getState());
        assertEquals("77 bpm", cardValue(1));
    }

    @Test
    public void cardsShowTheirLatestValues() {
        // Seven functions give cards 2, 1, 4, 3, 6, 7 and 9 in that order. Of the two rates, the
        // later one at minute 500 (72) is shown.
        SimulatedWatch.Records r = bind(1, "SleepFun", "HeartRateFun", "OxygenFun", "BpFun", "TemperatureFun",
                "PressureFun", "MoodFun").records;
        r.rates.addAll(Arrays.asList(new HeartRateInfo(TODAY, 480, 70), new HeartRateInfo(TODAY, 500, 72)));
        r.oxygens.add(new OxygenInfo(TODAY, 490, 98));
        r.bloodPressures.add(new BloodPressureInfo(TODAY, 490, 121, 79));
        r.moods.add(new MoodPressureFatigueInfo(TODAY, 0, 1, 45, 30));
        SleepInfo sleep = new SleepInfo();
        sleep.setCalendar(TODAY);
        // The durations 120 and 365 add up to 485 minutes, which the sleep card shows as 8 hours 5
        // minutes.
        sleep.setSleepStateInfoList(Arrays.asList(new SleepStateInfo(TODAY, 1380, 60, 120, 1),
                new SleepStateInfo(TODAY, 60, 425, 365, 2)));
        r.sleeps.add(sleep);
        startConnected();
        assertEquals(List.of(2, 1, 4, 3, 6, 7, 9), cardIds());
        assertEquals("72 bpm", cardValue(1));
        assertEquals("98%", cardValue(4));
        assertEquals("121/79 mmHg", cardValue(3));
        assertEquals("45", cardValue(7));
        assertEquals("8", ((android.widget.TextView) card(2).findViewById(R.id.tv_sleep_hour)).getText().toString());
        assertEquals("5", ((android.widget.TextView) card(2).findViewById(R.id.tv_sleep_minute)).getText().toString());
        assertEquals(View.VISIBLE, card(2).findViewById(R.id.yc_sleep_panel_bar).getVisibility());
        assertEquals(View.VISIBLE, card(9).findViewById(R.id.mood_panel).getVisibility());
        assertEquals(View.GONE, card(9).findViewById(R.id.mood_no_data).getVisibility());
        // Card 6 has no seeded records, so its no-data image is visible.
        assertEquals(View.VISIBLE, card(6).findViewById(R.id.iv_no_data_image).getVisibility());
    }

    @Test
    public void cardTapsOpenTheirPages() {
        // Card 3 opens the CsBp page because "CsBp" is among the bound functions.
        bind(1, ALL).records.steps.add(new StepOneDayAllInfo(TODAY, 100, 5f, 80));
        startConnected();
        Class<?>[] pages = {DetailsRateActivity.class, IMIKIDetailsSleepActivity.class, DetailsCsBpActivity.class,
                DetailsOxygenActivity.class, DetailsTemperatureActivity.class, DetailsPressureActivity.class,
                DetailsFatigueActivity.class, DetailsMoodActivity.class, MenstrualSettingActivity.class};
        int[] ids = {1, 2, 3, 4, 6, 7, 8, 9, 10};
        for (int i = 0; i < ids.length; i++) {
            card(ids[i]).performClick();
            assertEquals(pages[i].getName(), nextStarted());
        }
        // Once the first-open flag is cleared, card 10 opens the menstrual page instead of its
        // settings.
        SPDao.getInstance().setFirstOpenMenstrual(false);
        card(10).performClick();
        assertEquals(MenstrualActivity.class.getName(), nextStarted());
        // A step total of 900 is saved through the model, and tapping card 0 leaves the screen
        // showing it.
        new com.yc.gloryfitpro.model.main.MainHomeModelImpl().saveStep(new StepOneDayAllInfo(TODAY, 900, 5f, 80));
        card(0).performClick();
        assertEquals("900", text(R.id.tv_steps));
    }

    @Test
    public void hiddenCardLeavesTheList() {
        bind(1, "SleepFun", "HeartRateFun", "OxygenFun");
        startConnected();
        view(R.id.but_home_icon_switch).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeItemManageActivity.class.getName(), intent.getComponent().getClassName());
        HomeItemManageActivity manage = Robolectric.buildActivity(HomeItemManageActivity.class, intent).setup().get();
        // Unchecking the box labelled home_item_1 sets RESULT_OK, and feeding that result to the
        // main activity removes card 1, leaving 2 and 4.
        find(manage.getWindow().getDecorView(), CheckBox.class, app.getString(R.string.home_item_1)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(List.of(2, 4), cardIds());
    }

    @Test
    public void menstrualStartShowsOnCard10() {
        bind(1, "PhysiologicalFun");
        startConnected();
        card(10).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        MenstrualSettingActivity setting = Robolectric.buildActivity(MenstrualSettingActivity.class, intent).setup().get();
        View decor = setting.getWindow().getDecorView();
        // DatePicker months start at 0, so (2023, 7, 22) is 22 August and the page returns it as
        // the result code 20230822.
        find(decor, DatePicker.class, null).updateDate(2023, 7, 22);
        find(decor, Button.class, app.getString(R.string.txt_confirm)).performClick();
        assertEquals(20230822, shadowOf(setting).getResultCode());
        assertFalse(SPDao.getInstance().getFirstOpenMenstrual());
        shadowOf(activity).receiveResult(intent, 20230822, null);
        assertEquals("20230822", cardValue(10));
    }

    @Test
    public void realtimeReadings() {
        SimulatedWatch watch = bind(1, "HeartRateFun", "OxygenFun", "BpFun", "PressureFun", "MoodFun");
        // The saved list hides card 4 (status 0), so only 1, 3, 7 and 9 show at first.
        SPDao.getInstance().setHomeItemManageJson("[{\"id\":1,\"status\":1},{\"id\":4,\"status\":0},{\"id\":3,\"status\":1},"
                + "{\"id\":7,\"status\":1},{\"id\":9,\"status\":1}]");
        startConnected();
        assertEquals(List.of(1, 3, 7, 9), cardIds());
        // Each realtime message is followed by a DELAY of clock time so that it is processed
        // before the next one.
        watch.sendRealTime(new HeartRateInfo(TODAY, 700, 88));
        watch.sendRealTime(new StepOneDayAllInfo(TODAY, 5000, 200f, 4000));
        run(SimulatedWatch.DELAY);
        watch.sendRealTime(new BloodPressureInfo(TODAY, 700, 118, 76));
        run(SimulatedWatch.DELAY);
        watch.sendRealTime(new MoodPressureFatigueInfo(TODAY, 700, 2, 33, 20));
        run(SimulatedWatch.DELAY);
        assertEquals("88 bpm", cardValue(1));
        assertEquals("5000", text(R.id.tv_steps));
        assertEquals("118/76 mmHg", cardValue(3));
        assertEquals("33", cardValue(7));
        // The mood sensor info is written to the "settings" preferences under "mood_sensor". After
        // it and an oxygen reading, card 4 is back in its saved place between 1 and 3.
        watch.sendRealTime(new MoodSensorInterfaceInfo(true, true, false));
        run(SimulatedWatch.DELAY);
        watch.sendRealTime(new OxygenInfo(TODAY, 700, 96));
        run(SimulatedWatch.DELAY);
        assertTrue(app.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("mood_sensor", "").contains("true"));
        assertEquals(List.of(1, 4, 3, 7, 9), cardIds());
        assertEquals("96%", cardValue(4));
        // The realtime blood pressure reading is also saved, exactly once, for today.
        assertEquals(1, IMIKIDaoHelper.getInstance().queryByCalendar(BloodPressureInfoDao.class, TODAY).size());
    }

    @Test
    public void watchEvents() {
        SimulatedWatch watch = bind(1, "HeartRateFun", "ChatGpt");
        startConnected();
        // The ChatGpt function shows the icon, and tapping it opens the chat page with
        // is_app_enter set to true.
        assertEquals(View.VISIBLE, view(R.id.ivChatGpt).getVisibility());
        view(R.id.ivChatGpt).performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatGPTActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("is_app_enter", false));
        watch.records.rates.add(new HeartRateInfo(TODAY, 720, 66));
        // A fitness-update notice for rates makes the screen fetch the new reading within 500 ms,
        // without a pull.
        watch.notifyFitnessUpdate(SimulatedWatch.TYPE_RATE);
        run(500);
        assertEquals("66 bpm", cardValue(1));
        // A chat request from the watch opens the chat page again.
        watch.requestChatGpt();
        run(SimulatedWatch.DELAY);
        assertEquals(ChatGPTActivity.class.getName(), nextStarted());
    }

    @Test
    public void resumeAndDisconnect() {
        SimulatedWatch watch = bind(1, "HeartRateFun");
        watch.records.steps.add(new StepOneDayAllInfo(TODAY, 1000, 40f, 700));
        startConnected();
        // The camera permission is not yet granted, so the watch has not been told it is.
        assertFalse(watch.cameraPermission);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        watch.records.steps.add(new StepOneDayAllInfo(TODAY, 1500, 60f, 1000));
        // Pause and resume re-sync the data: within 500 ms the watch sees the new permission and
        // the steps show 1500.
        controller.pause().resume();
        run(500);
        assertTrue(watch.cameraPermission);
        assertEquals("1500", text(R.id.tv_steps));
        // After the watch disconnects, a pull ends at sync state 1000 with the disconnect header
        // instead of refreshing.
        watch.disconnect();
        pull();
        run(SimulatedWatch.DELAY);
        assertEquals(1000, (int) vm.syncDataState.getValue());
        assertEquals(app.getString(R.string.header_disconnect), header());
        // Reconnecting syncs again.
        watch.records.rates.add(new HeartRateInfo(TODAY, 800, 99));
        // A fresh activity with a reconnected watch syncs again and picks up the 99 bpm rate.
        controller.pause().stop().destroy();
        startConnected();
        assertEquals("99 bpm", cardValue(1));
    }
}
