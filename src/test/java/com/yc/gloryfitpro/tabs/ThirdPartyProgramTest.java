package com.yc.gloryfitpro.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.common.livedata.IMIKIAppCommonViewModel;
import com.yc.gloryfitpro.common.viewmodel.ShareViewModelProvider;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.ui.activity.main.mine.AliPayActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.CreateQRCodeActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.HealthConnectActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIThirdPartyProgramActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIWechatActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.StravaActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.TmallGenieActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyProgramTest {
    private final Locale locale = Locale.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private MutableLiveData<Integer> connectState() {
        return ShareViewModelProvider.get(app, IMIKIAppCommonViewModel.class).bleConnectState;
    }

    /** The auto-dismissing dialog's message, with its icon's visibility in front. */
    private static String dialog() {
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        return (box.getChildAt(0).getVisibility() == View.VISIBLE ? "icon " : "") + ((TextView) box.getChildAt(1)).getText();
    }

    private String next() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsFollowConnectionPlatformAndLocale() {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        ActivityController<IMIKIThirdPartyProgramActivity> page = Robolectric.buildActivity(
                IMIKIThirdPartyProgramActivity.class, MainTabsTest.openFromMine(R.id.tv_third_party)).setup();
        Activity a = page.get();
        assertEquals(View.GONE, a.findViewById(R.id.wechat_interface).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_tmall_genie).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_alipay).getVisibility());

        SPDao.getInstance().setDevicePlatform(1);
        connectState().setValue(2);
        Locale.setDefault(Locale.US);
        page.pause().resume();
        assertEquals(View.VISIBLE, a.findViewById(R.id.wechat_interface).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_tmall_genie).getVisibility());
    }

    @Test
    public void rowsOpenTheirPagesAndWechatChecksFirst() {
        Activity a = Robolectric.buildActivity(IMIKIThirdPartyProgramActivity.class,
                MainTabsTest.openFromMine(R.id.tv_third_party)).setup().get();
        View wechat = a.findViewById(R.id.wechat_interface);
        wechat.performClick();
        assertEquals("Watch not connected", dialog());
        connectState().setValue(2);
        wechat.performClick();
        assertEquals("icon Please install WeChat first", dialog());
        shadowOf(app.getPackageManager()).installPackage(new PackageInfo() {{ packageName = "com.tencent.mm"; }});
        wechat.performClick();
        assertEquals(IMIKIWechatActivity.class.getName(), next());

        int[] rows = {R.id.rl_strava, R.id.rl_alipay, R.id.rl_tmall_genie, R.id.rl_health_connect};
        Class<?>[] pages = {StravaActivity.class, AliPayActivity.class, TmallGenieActivity.class, HealthConnectActivity.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            assertEquals(pages[i].getName(), next());
        }
    }

    @Test
    public void wechatPageNeedsNetworkAndWatch() {
        SPDao.getInstance().setDevicePlatform(1);
        connectState().setValue(2);
        shadowOf(app.getPackageManager()).installPackage(new PackageInfo() {{ packageName = "com.tencent.mm"; }});
        Activity list = Robolectric.buildActivity(IMIKIThirdPartyProgramActivity.class,
                MainTabsTest.openFromMine(R.id.tv_third_party)).setup().get();
        list.findViewById(R.id.wechat_interface).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        View button = Robolectric.buildActivity(IMIKIWechatActivity.class, intent).setup().get().findViewById(R.id.btn_wechat);

        button.performClick();
        assertEquals(CreateQRCodeActivity.class.getName(), next());
        connectState().setValue(1);
        button.performClick();
        assertEquals(app.getString(R.string.ble_connecting), dialog());
        connectState().setValue(0);
        button.performClick();
        assertEquals("Watch not connected", dialog());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        button.performClick();
        assertEquals("No network connection", dialog());
    }
}
