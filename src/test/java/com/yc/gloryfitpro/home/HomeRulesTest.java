/*
 * Checks the rules behind the home screen's contents: which cards a platform and its reported
 * functions produce, when a saved card order is used, how the rings and distance are computed, and
 * which page a card opens. Most tests bind a watch, connect it and then read the views.
 * cardsOfLastReport instead starts the screen without a connection, so the cards come only from
 * the stored platform, functions and saved list.
 */
package com.yc.gloryfitpro.home;

import static org.junit.Assert.assertEquals;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsBpActivity;
import com.yc.gloryfitpro.ui.activity.main.home.DetailsElBpActivity;
import com.yc.utesdk.bean.StepOneDayAllInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest extends HomeTestBase {

    /** A bound watch that is not connected yet: the cards come from what it reported last time. */
    private List<Integer> cardsOfLastReport(int platform, String json, String... functions) {
        // The stored platform and functions are set after bind, so they are what the unconnected
        // screen reads.
        bind(platform);
        SPDao.getInstance().setDevicePlatform(platform);
        SPDao.getInstance().setDeviceFunctions(Set.of(functions));
        SPDao.getInstance().setHomeItemManageJson(json); // null: none saved
        start();
        List<Integer> ids = cardIds();
        controller.pause().stop().destroy();
        controller = null;
        return ids;
    }

    @Test
    public void itemListsByPlatform() {
        // On platform 0, JxBp and MoodFun add cards 3 and 9; without any functions, cards 2, 1, 4,
        // 7 and 10 still appear. On platform 1, each function name adds its own card, with EcgFun
        // giving card 5.
        assertEquals(List.of(2, 1, 4, 3, 7, 9, 10), cardsOfLastReport(0, null, "JxBp", "MoodFun"));
        assertEquals(List.of(2, 1, 4, 7, 10), cardsOfLastReport(0, null));
        assertEquals(List.of(0, 2, 1, 4, 3, 5, 6, 7, 8, 9, 10), cardsOfLastReport(1, null, "BodyFatFun", "SleepFun",
                "HeartRateFun", "OxygenFun", "BpFun", "EcgFun", "TemperatureFun", "PressureFun", "FatigueFun",
                "MoodFun", "PhysiologicalFun"));
        // A saved order wins, hidden cards stay out.
        assertEquals(List.of(4, 2), cardsOfLastReport(1, "[{\"id\":4,\"status\":1},{\"id\":2,\"status\":1},"
                + "{\"id\":1,\"status\":0}]", "SleepFun", "HeartRateFun", "OxygenFun"));
    }

    @Test
    public void differentCountOnConnectResetsToDefaults() {
        // The saved list names two cards while the functions give three; because the counts
        // differ, connecting drops the saved list, and the default 2, 1, 4 returns, including card
        // 2 that was saved as hidden.
        bind(1, "SleepFun", "HeartRateFun", "OxygenFun");
        SPDao.getInstance().setHomeItemManageJson("[{\"id\":4,\"status\":1},{\"id\":2,\"status\":0}]");
        startConnected();
        assertEquals(List.of(2, 1, 4), cardIds());
    }

    @Test
    public void ringPercentagesAndMiles() {
        SPDao.getInstance().setTodayStepsTarget(10000);
        SPDao.getInstance().setKmType(false);
        bind(1).records.steps.add(new StepOneDayAllInfo(TODAY, 4567, 123.4f, 3456));
        startConnected();
        // With a target of 10000, 4567 steps give 45.67%, which is shown as 46%.
        assertEquals("46%", view(R.id.circle_main_sports).getContentDescription());
        assertEquals("41%", view(R.id.circle_main_cal).getContentDescription());
        assertEquals("43%", view(R.id.circle_main_distance).getContentDescription());
        // A distance of 3456 m is 3.456 km, or about 2.147 miles, which is shown as "2.15" with
        // the unit "mi".
        assertEquals("2.15", text(R.id.tv_distance));
        assertEquals("mi", text(R.id.tv_distance_unit));
    }

    @Test
    public void zeroTotalsShowDashes() {
        // Zero calories and zero distance show "--", while a non-zero step count is still shown.
        bind(1).records.steps.add(new StepOneDayAllInfo(TODAY, 10, 0f, 0));
        startConnected();
        assertEquals("10", text(R.id.tv_steps));
        assertEquals("--", text(R.id.tv_calories));
        assertEquals("--", text(R.id.tv_distance));
    }

    @Test
    public void bloodPressurePageBySupport() {
        bind(1, "BpFun", "ElBp");
        startConnected();
        card(3).performClick();
        assertEquals(DetailsElBpActivity.class.getName(), nextStarted());
        // The functions are read at tap time: without ElBp, the same card opens the plain blood
        // pressure page.
        SPDao.getInstance().setDeviceFunctions(Set.of("BpFun"));
        card(3).performClick();
        assertEquals(DetailsBpActivity.class.getName(), nextStarted());
    }

    @Test
    public void headerStatesAfterConnect() {
        bind(1, "SleepFun");
        startConnected();
        // Writing the connect state directly updates the header: 3 shows the disconnect text and 2
        // shows the sync-finished text.
        vm.bleConnectState.setValue(3);
        assertEquals(app.getString(R.string.header_disconnect), text(R.id.tv_header_state));
        vm.bleConnectState.setValue(2);
        assertEquals(app.getString(R.string.header_sync_finish), text(R.id.tv_header_state));
    }
}
