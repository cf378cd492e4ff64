/*
 * Checks MainActivity's four tabs and the contents of the sport, device and mine tabs at a fixed
 * 411×891 dp screen. showTab() builds the activity only on its first call in a test instance,
 * selects a tab by index, drains the main looper and returns the view of the one fragment that is
 * not hidden; shown() fails unless there is exactly one. openFromMine() is shared with
 * MinePagesTest: it uses a fresh instance to click a row on tab 3, closes that MainActivity, and
 * builds the activity the row asked for. close() runs after every test.
 */
package com.yc.gloryfitpro.tabs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.StartApp;
import com.yc.gloryfitpro.common.livedata.IMIKIAppCommonViewModel;
import com.yc.gloryfitpro.common.viewmodel.ShareViewModelProvider;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.ui.activity.main.MainActivity;
import com.yc.gloryfitpro.ui.fragment.*;
import com.yc.gloryfitpro.ui.fragment.device.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainTabsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private View showTab(int index) {
        // Later calls reuse the same activity, so a test can switch tabs and keep references to
        // views it has already fetched.
        if (main == null) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            main = controller.get();
        }
        main.setTabSelectionFragment(index);
        shadowOf(Looper.getMainLooper()).idle();
        return shown().getView();
    }

    private Fragment shown() {
        List<Fragment> shown = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        // Tab fragments can stay added while hidden; only the fragment that is not hidden counts
        // as shown.
        shown.removeIf(Fragment::isHidden);
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** Clicks a row of the mine tab and starts the activity it asked for. */
    static ActivityController<? extends Activity> openFromMine(int rowId) throws Exception {
        MainTabsTest t = new MainTabsTest();
        // Index 3 is the mine tab, whose rows start the pages.
        t.showTab(3).findViewById(rowId).performClick();
        Intent intent = shadowOf(t.main).getNextStartedActivity();
        // The main screen is closed before the page is built, so only the page stays live.
        t.close();
        // The component in the recorded intent names the page class, which is built with that
        // intent.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Closes the screen, so its home tab hears no later test's events. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void fourTabsSwitch() {
        showTab(0);
        Fragment home = shown();
        // The clicks go sport, device, mine, then back to home; home's class is taken from the
        // running fragment rather than named.
        int[] tabs = {R.id.tv_tab_sport, R.id.tv_tab_device, R.id.tv_tab_mine, R.id.tv_tab_home};
        Class<?>[] fragments = {SportFragment.class, DeviceFragment.class, MineFragment.class, home.getClass()};
        for (int i = 0; i < 4; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shown().getClass());
        }
        // Returning to home shows the same fragment instance, not a new one.
        assertSame(home, shown());

        // Its view made again, as on return from the back stack, keeps its one EventBus registration.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(home));
    }

    @Test
    public void sportTabShowsBindingStateAndAddOpensDeviceTab() {
        View sport = showTab(1);
        // With nothing bound, the tab's only text is the no-device message.
        assertEquals(Arrays.asList(main.getString(R.string.sport_no_device)), StartApp.texts(sport, new ArrayList<>()));
        sport.findViewById(R.id.iv_add_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DeviceFragment.class, shown().getClass());
        // After the bound flag is set, the tab is shown again and checked through the view
        // reference fetched earlier, so the fragment refreshes its existing view.
        SPDao.getInstance().setBindDeviceStatus(1);
        showTab(1);
        assertTrue(sport.findViewById(R.id.llHaveDev).isShown());
        assertFalse(sport.findViewById(R.id.llNoDev).isShown());
    }

    private static int background(View row) {
        // getCreatedFromResId gives the resource id the row's background drawable was loaded from.
        return shadowOf(row.findViewById(R.id.cl_item_device_function).getBackground()).getCreatedFromResId();
    }

    @Test
    public void deviceTabListsDefaultThenAllFunctions() {
        // The new-version flag lights the badge on row 6, the firmware row, and not on row 7.
        SPDao.getInstance().setIsBleHadNewVersion(true);
        RecyclerView list = (RecyclerView) showTab(2);
        // Nine default rows in this order; rows 6 to 8 form one group, whose first row takes the
        // top-rounded background and whose last takes the bottom-rounded one.
        assertEquals(Arrays.asList("Health monitoring", "Contacts", "SMS reminder", "App reminder", "Call reminder",
                "Other", "Firmware update", "Clear data", "Device settings"), StartApp.texts(list, new ArrayList<>()));
        ImageView icon = list.getChildAt(2).findViewById(R.id.iv_device_function_icon);
        assertEquals(R.drawable.icon_sms_remind, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.but_selector_top_r16, background(list.getChildAt(6)));
        assertEquals(R.drawable.but_selector_bottom_r16, background(list.getChildAt(8)));
        assertTrue(list.getChildAt(6).findViewById(R.id.iv_has_new_version_ble).isShown());
        assertFalse(list.getChildAt(7).findViewById(R.id.iv_has_new_version_ble).isShown());
        DeviceDataAdapter adapter = (DeviceDataAdapter) list.getAdapter();
        // The value text of row 2 shows once a value is set and the adapter is told the row
        // changed.
        adapter.getData().get(2).setValue("On");
        adapter.notifyItemChanged(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_device_function_value).isShown());

        // Setting the shared bleConnectState to 2 grows the adapter's data to 15 rows, with unbind
        // last at index 14.
        ShareViewModelProvider.get(main, IMIKIAppCommonViewModel.class).bleConnectState.setValue(2);
        List<DeviceFunctionBean> rows = adapter.getData();
        assertEquals(15, rows.size());
        assertEquals(DeviceFunction.unbind, rows.get(14).function);
    }

    /** Its rows opening their pages: MinePagesTest. */
    @Test
    public void mineTabShowsNickname() {
        // The nickname is stored before the tab is built, and the tab shows it.
        SPDao.getInstance().setPersonageNicks("Alice");
        View mine = showTab(3);
        assertEquals("Alice", ((TextView) mine.findViewById(R.id.person_name)).getText().toString());
    }
}
