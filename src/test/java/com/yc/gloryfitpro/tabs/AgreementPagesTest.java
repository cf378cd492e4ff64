package com.yc.gloryfitpro.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.yc.gloryfitpro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private Activity open(Intent intent, Locale locale) throws Exception {
        Locale.setDefault(locale);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static String url(Activity page) {
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Test
    public void pagesShowTitleLoadByLocaleAndGoBack() throws Exception {
        Intent agreement = MainTabsTest.openFromMine(R.id.tv_user_agreement);
        String[][] cases = {{"zh", "HK", "agreement.html"}, {"ja", "JP", "agreement_ja.html"},
                {"es", "ES", "agreement_en.html"}, {"km", "KH", "agreement_km.html"}, {"fr", "FR", "agreement_en.html"}};
        for (String[] c : cases) {
            assertEquals(c[2], url(open(agreement, new Locale(c[0], c[1]))));
        }
        Activity page = open(MainTabsTest.openFromMine(R.id.tv_privacy_policy), Locale.JAPAN);
        assertEquals("privacy_ja.html", url(page));
        assertEquals("Privacy policy", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        page = open(agreement, Locale.US);
        assertEquals("User agreement", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, page.findViewById(R.id.webview_progress_bar).getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, page.findViewById(R.id.webview_progress_bar).getVisibility());
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }
}
