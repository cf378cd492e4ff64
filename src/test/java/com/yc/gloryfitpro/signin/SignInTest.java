/*
 * Drives the login screen through each social sign-in against an account server that @Before
 * starts and @After stops. click() presses a view, drains the main looper and pops the activity
 * start it caused, or null if there was none. answer() hands a result for a request back to the
 * login activity, and answerFromApp() first builds the requested activity so that its own result
 * is what gets returned. assertLoggedInAndNextScreen() polls, sleeping between looper drains so
 * that work finishing off the main thread can post back, then checks the stored login and the next
 * screen. The privacy checkbox on the screen must be ticked before a provider starts, even though
 * consent is also saved in SPDao.
 */
package com.yc.gloryfitpro.signin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.account.AccountTest;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.ui.activity.login.IMIKILoginActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.BackgroundPermissionsActivity;
import com.yc.gloryfitpro.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import accountserver.AccountServer;

/**
 * The five sign-ins from the login screen, through to the account server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Every provider button, so the consent and offline test can try each one in turn.
     */
    private static final int[] ICONS = {R.id.iv_wechat_login, R.id.iv_qq_login, R.id.iv_twitter_login,
            R.id.iv_facebook_login, R.id.iv_google_login};
    private AccountServer server;
    private ActivityController<IMIKILoginActivity> screen;
    private IMIKILoginActivity login;

    @Before
    public void startLoginScreen() throws Exception {
        // The server logs to System.out and is running before the login screen exists, so any
        // sign-in can reach it.
        server = AccountTest.startServer(System.out);
        // This is the saved agreement; the screen's own privacy checkbox is separate and still has
        // to be tapped, as withoutConsentOrOfflineNoProviderStarts shows.
        SPDao.getInstance().setAgreePrivacyPolicy(true);
        screen = Robolectric.buildActivity(IMIKILoginActivity.class).setup();
        login = screen.get();
    }

    @After
    public void stop() {
        // The screen goes before the server, so no request is made to a stopped server.
        screen.destroy();
        server.stop();
    }

    private Intent click(int id) {
        login.findViewById(id).performClick();
        // Runs what the click posted before reading the started activity; when nothing was
        // started, the shadow gives null.
        shadowOf(getMainLooper()).idle();
        return shadowOf(login).getNextStartedActivity();
    }

    /** The provider's app (a stand-in activity) answers the request it was started with. */
    private void answerFromApp(Intent request) throws Exception {
        // The request names the activity to build; it is built with the request so that it can
        // read the request's extras during setup.
        Activity app = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName())
                .asSubclass(Activity.class), request).setup().get();
        ShadowActivity shadow = shadowOf(app);
        // Returns whatever result code and data that activity set on itself.
        answer(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    private void answer(Intent request, int resultCode, Intent data) {
        // receiveResult matches the request intent to the request code it was started with and
        // delivers onActivityResult to the login activity.
        shadowOf(login).receiveResult(request, resultCode, data);
        shadowOf(getMainLooper()).idle();
    }

    private void assertLoggedInAndNextScreen() throws InterruptedException {
        // Up to 1500 tries of 10 ms, about 15 s; peek leaves the start recorded so the loop can
        // check again, and getNextStartedActivity then consumes it.
        for (int i = 0; i < 1500 && shadowOf(login).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BackgroundPermissionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SPDao.getInstance().isLogin());
        assertFalse(SPDao.getInstance().getOpenID().isEmpty());
        // Besides opening the next screen, the login screen finishes itself.
        assertTrue(login.isFinishing());
    }

    private Intent consentAndClick(int icon) {
        // The click on the checkbox starts nothing; only the icon's start is returned.
        click(R.id.iv_check_privacy_policy);
        return click(icon);
    }

    @Test
    public void wechatAnswerReachesWXEntryActivityAndLogsIn() throws Exception {
        Intent reply = consentAndClick(R.id.iv_wechat_login);
        // The WeChat button starts WXEntryActivity directly, and the test builds that activity
        // with the same intent to complete the sign-in.
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
        assertLoggedInAndNextScreen();
        String openId = SPDao.getInstance().getOpenID();
        String token = SPDao.getInstance().getAccessToken();
        // WeChat sign-ins get an open ID that starts with "wx_".
        assertTrue(openId.startsWith("wx_"));

        // The same user signs in again: the same account, a new token; a used code is refused.
        screen.destroy();
        // The previous screen finished itself, so a new one is built for the second sign-in.
        screen = Robolectric.buildActivity(IMIKILoginActivity.class).setup();
        login = screen.get();
        Robolectric.buildActivity(WXEntryActivity.class, consentAndClick(R.id.iv_wechat_login)).setup();
        assertLoggedInAndNextScreen();
        assertEquals(openId, SPDao.getInstance().getOpenID());
        assertNotEquals(token, SPDao.getInstance().getAccessToken());
        // This replays the first reply and with it its already used code; the test polls up to 100
        // × 10 ms for the refusal toast.
        Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
        for (int i = 0; i < 100 && !"Invalid WeChat code".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Invalid WeChat code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqAnswerLogsIn() throws Exception {
        Intent request = consentAndClick(R.id.iv_qq_login);
        // The loading overlay shows while the QQ answer is awaited.
        assertEquals(View.VISIBLE, login.findViewById(R.id.fl_progress_p).getVisibility());
        answerFromApp(request);
        assertLoggedInAndNextScreen();
    }

    @Test
    public void twitterAnswerLogsIn() throws Exception {
        answerFromApp(consentAndClick(R.id.iv_twitter_login));
        assertLoggedInAndNextScreen();
    }

    private static LoginClient.Request facebookRequest(Intent request) {
        // Facebook's request sits two levels deep: a bundle under REQUEST_KEY holds the
        // LoginClient.Request parcel, and a result must be built for that same request.
        return request.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
    }

    @Test
    public void facebookAnswerLogsIn() throws Exception {
        Intent request = consentAndClick(R.id.iv_facebook_login);
        // The token's user id "fb-user" is what later becomes the stored open ID.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-user",
                Collections.singleton("public_profile"), null, null, null, null, null, null);
        answer(request, Activity.RESULT_OK, new Intent().putExtra(LoginFragment.RESULT_KEY,
                LoginClient.Result.createTokenResult(facebookRequest(request), token)));
        assertLoggedInAndNextScreen();
        assertEquals("fb-user", SPDao.getInstance().getOpenID());
    }

    @Test
    public void googleAnswerLogsIn() throws Exception {
        Intent request = consentAndClick(R.id.iv_google_login);
        // The Google sign-in starts the Play services hub activity, and the test answers in its
        // place.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", request.getComponent().getClassName());
        // zab: the SDK's own reader of an account's JSON, as its sign-in hands the account back
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-user\",\"tokenId\":\"g-token\","
                + "\"email\":\"g@example.com\",\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"o\",\"grantedScopes\":[]}");
        // The account goes under the "googleSignInAccount" extra, the key from which the result is
        // read back.
        answer(request, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        assertLoggedInAndNextScreen();
        // The account's token id becomes the stored access token.
        assertEquals("g-token", SPDao.getInstance().getAccessToken());
    }

    @Test
    public void withoutConsentOrOfflineNoProviderStarts() {
        for (int icon : ICONS) {
            // Without the checkbox ticked, each icon starts nothing and shows the consent tip.
            assertNull(click(icon));
            assertEquals(login.getString(R.string.tip_select_privacy_policy), ShadowToast.getTextOfLatestToast());
        }
        click(R.id.iv_check_privacy_policy);
        // A null active network makes the device look offline to ConnectivityManager callers.
        shadowOf(login.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (int icon : ICONS) {
            // Cleared before each click, so a non-null latest dialog can only come from that icon.
            ShadowDialog.reset();
            assertNull(click(icon));
            assertNotNull(ShadowDialog.getLatestDialog()); // the no-network message
        }
    }

    @Test
    public void cancelAndErrorAnswersLeaveUserOnLogin() throws Exception {
        View loading = login.findViewById(R.id.fl_progress_p);
        // consentAndClick leaves the checkbox ticked, which is why every later click() in this
        // test needs no consent.
        answer(consentAndClick(R.id.iv_qq_login), Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, loading.getVisibility());
        // An error code in the extras fails the sign-in even with RESULT_OK.
        answer(click(R.id.iv_qq_login), Activity.RESULT_OK, new Intent().putExtra("key_error_code", -6).putExtra("key_error_msg", "denied"));
        assertEquals(View.GONE, loading.getVisibility());

        // A cancelled Twitter answer is followed by a Facebook cancel, a Facebook error sent with
        // RESULT_OK, and a failed Google status.
        answer(click(R.id.iv_twitter_login), Activity.RESULT_CANCELED, null);
        Intent request = click(R.id.iv_facebook_login);
        answer(request, Activity.RESULT_CANCELED, new Intent().putExtra(LoginFragment.RESULT_KEY,
                LoginClient.Result.createCancelResult(facebookRequest(request), "cancelled")));
        request = click(R.id.iv_facebook_login);
        answer(request, Activity.RESULT_OK, new Intent().putExtra(LoginFragment.RESULT_KEY,
                LoginClient.Result.createErrorResult(facebookRequest(request), "refused", "app not set up")));
        answer(click(R.id.iv_google_login), Activity.RESULT_OK, new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED)));

        // Leaves 200 ms for work off the main thread to post back, so a late login would still
        // show up in the checks below.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(SPDao.getInstance().isLogin());
        assertEquals("", SPDao.getInstance().getOpenID());
        assertEquals("", SPDao.getInstance().getAccessToken());
    }
}
