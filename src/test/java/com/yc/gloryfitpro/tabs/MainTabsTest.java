package com.yc.gloryfitpro.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.common.livedata.IMIKIAppCommonViewModel;
import com.yc.gloryfitpro.common.viewmodel.ShareViewModelProvider;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.ui.activity.main.MainActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIPrivacyPolicyActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIThirdPartyProgramActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIUserAgreementActivity;
import com.yc.gloryfitpro.ui.fragment.MineFragment;
import com.yc.gloryfitpro.ui.fragment.SportFragment;
import com.yc.gloryfitpro.ui.fragment.device.DeviceFragment;
import com.yc.gloryfitpro.ui.fragment.device.DeviceFunction;
import com.yc.gloryfitpro.ui.fragment.device.DeviceFunctionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainTabsTest {
    private MainActivity main;

    private View showTab(int index) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.setTabSelectionFragment(index);
        shadowOf(Looper.getMainLooper()).idle();
        return shown().getView();
    }

    private Fragment shown() {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    /** Opens the mine tab, clicks a row and returns the intent it started. */
    static Intent openFromMine(int rowId) {
        MainTabsTest t = new MainTabsTest();
        t.showTab(3).findViewById(rowId).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void fourTabsSwitch() {
        showTab(0);
        assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());
        Class<?>[] tabs = {null, SportFragment.class, DeviceFragment.class, MineFragment.class};
        for (int i = 1; i < 4; i++) {
            main.findViewById(new int[]{0, R.id.tv_tab_sport, R.id.tv_tab_device, R.id.tv_tab_mine}[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], shown().getClass());
        }
        showTab(0);
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());
    }

    @Test
    public void sportTabShowsBindingStateAndAddOpensDeviceTab() {
        View sport = showTab(1);
        assertEquals(Arrays.asList(main.getString(R.string.sport_no_device)), texts(sport, new ArrayList<>()));
        sport.findViewById(R.id.iv_add_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DeviceFragment.class, shown().getClass());

        SPDao.getInstance().setBindDeviceStatus(1);
        showTab(1);
        assertTrue(sport.findViewById(R.id.llHaveDev).isShown());
        assertTrue(!sport.findViewById(R.id.llNoDev).isShown());
    }

    @Test
    public void deviceTabListsDefaultThenAllFunctions() {
        SPDao.getInstance().setIsBleHadNewVersion(true);
        RecyclerView list = (RecyclerView) showTab(2);
        assertEquals(Arrays.asList("Health monitoring", "Contacts", "SMS reminder", "App reminder", "Call reminder",
                "Other", "Firmware update", "Clear data", "Device settings"), texts(list, new ArrayList<>()));
        View sms = list.getChildAt(2), firmware = list.getChildAt(6), reset = list.getChildAt(7);
        assertEquals(R.drawable.icon_sms_remind, shadowOf(((android.widget.ImageView) sms.findViewById(R.id.iv_device_function_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.but_selector_top_r16, shadowOf(firmware.findViewById(R.id.cl_item_device_function).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.but_selector_normal_r0, shadowOf(reset.findViewById(R.id.cl_item_device_function).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.but_selector_bottom_r16, shadowOf(list.getChildAt(8).findViewById(R.id.cl_item_device_function).getBackground()).getCreatedFromResId());
        assertTrue(firmware.findViewById(R.id.iv_has_new_version_ble).isShown());
        assertTrue(!reset.findViewById(R.id.iv_has_new_version_ble).isShown());

        ShareViewModelProvider.get(main, IMIKIAppCommonViewModel.class).bleConnectState.setValue(2);
        shadowOf(Looper.getMainLooper()).idle();
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(15, rows.size());
        assertEquals(DeviceFunction.unbind, ((DeviceFunctionBean) rows.get(14)).function);
    }

    @Test
    public void mineTabShowsNicknameAndOpensPages() {
        SPDao.getInstance().setPersonageNicks("Alice");
        View mine = showTab(3);
        assertEquals("Alice", ((TextView) mine.findViewById(R.id.person_name)).getText().toString());
        int[] rows = {R.id.tv_third_party, R.id.tv_user_agreement, R.id.tv_privacy_policy};
        Class<?>[] pages = {IMIKIThirdPartyProgramActivity.class, IMIKIUserAgreementActivity.class, IMIKIPrivacyPolicyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
