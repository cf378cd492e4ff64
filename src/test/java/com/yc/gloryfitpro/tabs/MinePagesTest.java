/*
 * Tests the pages opened from the mine tab: which rows the third-party page shows, the WeChat flow
 * and its preconditions, and the agreement and privacy web pages. Pages are opened through
 * MainTabsTest.openFromMine. The connection state is driven through the shared view model's
 * bleConnectState, fetched with the Application. The default Locale is changed inside tests and
 * put back after each one. dialog() reads the latest dialog's text, and next() pops the next
 * started activity and checks its class.
 */
package com.yc.gloryfitpro.tabs;

import static org.junit.Assert.*;
import static android.view.View.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.common.livedata.IMIKIAppCommonViewModel;
import com.yc.gloryfitpro.common.viewmodel.ShareViewModelProvider;
import com.yc.gloryfitpro.config.DevicePlatform;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.ui.activity.main.mine.*;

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
public class MinePagesTest {
    /**
     * Captured when the test instance is made, before any test changes the default, so
     * restoreLocale can put it back.
     */
    private final Locale locale = Locale.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests set this to 0, 1 or 2 to drive the watch connection state the pages respond to.
     */
    private final MutableLiveData<Integer> connectState = ShareViewModelProvider.get(app, IMIKIAppCommonViewModel.class).bleConnectState;

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** The dialog's message, after "icon " if its icon shows. */
    private static String dialog() {
        // Assumes the dialog layout's first child holds the icon at index 0 and the message
        // TextView at index 1; any other layout makes these casts fail.
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        return (box.getChildAt(0).getVisibility() == VISIBLE ? "icon " : "") + ((TextView) box.getChildAt(1)).getText();
    }

    private Intent next(Class<?> page) {
        // Read from the application's shadow, so an activity started by any page is seen here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void rowsFollowConnectionPlatformAndLocale() throws Exception {
        // The locale is set before the page opens: under Simplified Chinese, the WeChat and Alipay
        // rows hide and the Tmall Genie row shows.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        ActivityController<? extends Activity> page = MainTabsTest.openFromMine(R.id.tv_third_party);
        Activity a = page.get();
        assertEquals(GONE, a.findViewById(R.id.wechat_interface).getVisibility());
        assertEquals(VISIBLE, a.findViewById(R.id.rl_tmall_genie).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.rl_alipay).getVisibility());
        SPDao.getInstance().setDevicePlatform(DevicePlatform.PLATFORM_RK);
        connectState.setValue(2);
        Locale.setDefault(Locale.US);
        // Pausing and resuming makes the page re-evaluate its rows with the new platform,
        // connection and locale, and WeChat then shows while Tmall Genie hides.
        page.pause().resume();
        assertEquals(VISIBLE, a.findViewById(R.id.wechat_interface).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.rl_tmall_genie).getVisibility());
    }

    @Test
    public void rowsOpenTheirPagesAndWechatNeedsWatchAppAndNetwork() throws Exception {
        Activity a = MainTabsTest.openFromMine(R.id.tv_third_party).get();
        View wechat = a.findViewById(R.id.wechat_interface);
        // The checks come in order: first a connected watch, then an installed WeChat, and only
        // then does the page open.
        wechat.performClick();
        assertEquals("Watch not connected", dialog());
        connectState.setValue(2);
        wechat.performClick();
        assertEquals("icon Please install WeChat first", dialog());
        // Registering a package named com.tencent.mm is what makes the app see WeChat as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(new PackageInfo() {{ packageName = "com.tencent.mm"; }});
        wechat.performClick();
        View button = Robolectric.buildActivity(IMIKIWechatActivity.class, next(IMIKIWechatActivity.class))
                .setup().get().findViewById(R.id.btn_wechat);
        // While connected, the button opens the QR code page; state 1 then gives the connecting
        // message and state 0 the not-connected one.
        button.performClick();
        next(CreateQRCodeActivity.class);
        connectState.setValue(1);
        button.performClick();
        assertEquals(app.getString(R.string.ble_connecting), dialog());
        connectState.setValue(0);
        button.performClick();
        assertEquals("Watch not connected", dialog());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // connectState is still 0 here, yet the network message wins, so the button checks the
        // network before the watch.
        button.performClick();
        assertEquals("No network connection", dialog());

        int[] rows = {R.id.rl_strava, R.id.rl_alipay, R.id.rl_tmall_genie, R.id.rl_health_connect};
        Class<?>[] pages = {StravaActivity.class, AliPayActivity.class, TmallGenieActivity.class, HealthConnectActivity.class};
        // Each remaining row starts its own page, and next() pops and checks them one by one.
        for (int i = 0; i < 4; i++) {
            a.findViewById(rows[i]).performClick();
            next(pages[i]);
        }
    }

    private static String page(Activity page) {
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // Gives the title, a space, and the loaded URL's file name after its last '/'.
        return ((TextView) page.findViewById(R.id.tv_title)).getText() + " " + url.substring(url.lastIndexOf('/') + 1);
    }

    @Test
    public void pagesShowTitleLoadByLocaleAndGoBack() throws Exception {
        // zh-HK gets the plain agreement.html, ja and km each get their own file, and es and fr
        // fall back to the _en file.
        String[][] cases = {{"zh", "HK", "agreement.html"}, {"ja", "JP", "agreement_ja.html"},
                {"es", "ES", "agreement_en.html"}, {"km", "KH", "agreement_km.html"}, {"fr", "FR", "agreement_en.html"}};
        for (String[] c : cases) {
            Locale.setDefault(new Locale(c[0], c[1]));
            assertEquals("User agreement " + c[2], page(MainTabsTest.openFromMine(R.id.tv_user_agreement).get()));
        }
        Locale.setDefault(Locale.JAPAN);
        Activity page = MainTabsTest.openFromMine(R.id.tv_privacy_policy).get();
        assertEquals("Privacy policy privacy_ja.html", page(page));
        WebView web = page.findViewById(R.id.webview);
        // Reporting 100% progress to the page's chrome client hides the progress bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(GONE, page.findViewById(R.id.webview_progress_bar).getVisibility());
        // The back control finishes the page.
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }
}
