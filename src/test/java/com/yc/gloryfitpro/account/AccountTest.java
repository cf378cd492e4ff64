/*
 * Drives the consent, permission, login, registration, password recovery and guide screens under
 * Robolectric against an AccountServer that each test starts on loopback. The server writes to an
 * in-memory log: captcha() pulls the latest code sent to an address from it, tests look for
 * profile lines in it, and an empty log shows that no request reached the server. Helpers open
 * activities and record their controllers for tearDown to destroy, then type, click and idle the
 * main looper. waitFor polls, sleeping between idles, for results that one idle pass does not
 * deliver. The tests then check the intents started, the toasts and the dialogs.
 */
package com.yc.gloryfitpro.account;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.internal.FacebookInitProvider;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.model.login.LoginModelImpl;
import com.yc.gloryfitpro.model.login.RegisterModelImpl;
import com.yc.gloryfitpro.services.MainService;
import com.yc.gloryfitpro.ui.activity.SplashActivity;
import com.yc.gloryfitpro.ui.activity.login.IMIKIFindPasswordActivity;
import com.yc.gloryfitpro.ui.activity.login.IMIKIGuideActivity;
import com.yc.gloryfitpro.ui.activity.login.IMIKILoginActivity;
import com.yc.gloryfitpro.ui.activity.login.RegisterActivity;
import com.yc.gloryfitpro.ui.activity.main.MainActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.BackgroundPermissionsActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIPrivacyPolicyActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIUserAgreementActivity;
import com.yc.gloryfitpro.ui.adapter.main.FragAdapter;
import com.yc.gloryfitpro.ui.dialog.UserAgreementDialog;

import accountserver.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The account flows, run through the app's screens against the account server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The one address every flow uses; the server log lines that captcha() matches are keyed on
     * it.
     */
    private static final String MAIL = "ann@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Receives everything the server prints.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * Every controller that open() builds, kept so tearDown can destroy each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private AccountServer server;
    /**
     * The active network captured on the first online() call, kept so online(true) can put it
     * back.
     */
    private NetworkInfo network;

    /**
     * Starts the account server stand-in on loopback and points the app at it; also Facebook's
     * initialiser, which Android starts with the process and Robolectric leaves to the test.
     */
    public static AccountServer startServer(PrintStream log) throws IOException {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.yc.gloryfitpro.FacebookInitProvider");
        // The URL is built from the port the server reports, so it follows whatever port the
        // server ends up on.
        AccountServer server = new AccountServer(0, log);
        SPDao.getInstance().setServerUrl("http://127.0.0.1:" + server.getPort());
        return server;
    }

    @Before
    public void setUp() throws Exception {
        // The PrintStream autoflushes into log, so each server line can be read back in the same
        // test.
        server = startServer(new PrintStream(log, true));
    }

    /** Closes the screens the test opened, so none stays on EventBus to hear a later test's events. */
    @After
    public void tearDown() {
        // Screens are destroyed before the server stops.
        screens.forEach(ActivityController::destroy);
        server.stop();
    }

    private String captcha(String email) {
        // Pattern.quote keeps the dot and other characters in the address literal. The digits
        // after the colon are captured.
        Matcher m = Pattern.compile("captcha for " + Pattern.quote(email) + ": (\\d+)").matcher(log.toString());
        String last = null;
        while (m.find()) {
            last = m.group(1);
        }
        return last;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms sleep plus a looper idle, about ten seconds in all.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Asserting after the loop turns a timeout into a test failure instead of a silent return.
        assertTrue(done.getAsBoolean());
    }

    private String s(int id) {
        return app.getString(id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitToast(String text) throws InterruptedException {
        // Compares with the latest toast only, so an earlier toast with the same text does not
        // count.
        waitFor(() -> text.equals(toast()));
    }

    private String started() {
        // Pops the next started activity from the application's queue and returns null when none
        // is left. Each call consumes one entry, so successive asserts check starts in order.
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private void assertStarted(Class<?> c) {
        assertEquals(c.getName(), started());
    }

    private <T extends Activity> T open(Class<T> c, Intent i) {
        // setup() drives the activity through creation up to resumed before the controller is
        // recorded.
        ActivityController<T> screen = Robolectric.buildActivity(c, i).setup();
        screens.add(screen);
        return screen.get();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent i) throws Exception {
        // The cast is unchecked because the class is only known at runtime from the intent's
        // component; the caller's variable type picks T.
        return open((Class<T>) Class.forName(i.getComponent().getClassName()), i);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click lets the work the click posted run before the caller asserts.
        idle();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static TextView find(View v, Predicate<TextView> p) {
        // Depth-first search that tests the view itself first, then its children in order. It
        // returns the first match or null.
        if (v instanceof TextView && p.test((TextView) v)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), p);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static View dialog() {
        // The decor view of the most recently shown dialog, as the root for find and tap.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the view showing the text (a dialog's button) under root. */
    private void tap(View root, int text) {
        // If no view shows the text, find returns null and this call fails with a
        // NullPointerException.
        find(root, v -> v.getText().toString().equals(s(text))).performClick();
        idle();
    }

    /** Taps the link on the words in a text under root. */
    private void clickLink(View root, int words) {
        // Takes the first text under root that carries any ClickableSpan. Only spans whose covered
        // characters equal the given string are fired, so a neighbouring link on other words is
        // left alone.
        TextView t = find(root, v -> v.getText() instanceof Spanned
                && ((Spanned) v.getText()).getSpans(0, v.length(), ClickableSpan.class).length > 0);
        Spanned sp = (Spanned) t.getText();
        for (ClickableSpan c : sp.getSpans(0, sp.length(), ClickableSpan.class)) {
            if (sp.subSequence(sp.getSpanStart(c), sp.getSpanEnd(c)).toString().equals(s(words))) {
                c.onClick(t);
            }
        }
        idle();
    }

    private void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is captured once, while it is still the real active one; later calls reuse
        // it.
        network = network == null ? cm.getActiveNetworkInfo() : network;
        // A null active network is what the app sees as no connection.
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    private void assertNoNetworkShown() {
        // Passes when the latest dialog holds a text equal to the no-network string.
        assertNotNull(find(dialog(), v -> v.getText().toString().equals(s(R.string.no_network))));
    }

    /** Login with consent already given and the box ticked. */
    private IMIKILoginActivity login() {
        // Consent is stored before opening, so the login screen shows no agreement dialog (see
        // consentOnFirstLogin).
        SPDao.getInstance().setAgreePrivacyPolicy(true);
        IMIKILoginActivity login = open(IMIKILoginActivity.class, null);
        // One click on the box ticks it.
        click(login, R.id.iv_check_privacy_policy);
        return login;
    }

    /** Asks for a captcha for MAIL on the screen; returns the one the server logged. */
    private String getCaptcha(Activity a) throws InterruptedException {
        type(a, R.id.et_email_account, MAIL);
        click(a, R.id.tv_get_captcha);
        // The countdown appears only once the request has gone through, so waiting for it ensures
        // the server has logged the code before it is read.
        waitFor(() -> shown(a, R.id.tv_get_captcha_countdown));
        return captcha(MAIL);
    }

    private void register(String password) {
        RegisterModelImpl model = new RegisterModelImpl();
        // Goes straight through the model and blocks on each call, so the account exists before
        // any screen opens. The captcha is read from the log between the two calls.
        model.getEmailCaptcha(MAIL).toBlocking().first();
        model.register(MAIL, captcha(MAIL), password).toBlocking().first();
    }


    @Test
    public void splashOpensLoginThenMainOnceGuideDone() throws Exception {
        // On a fresh install the splash leads to login; the two seconds of idling cover its delay.
        open(SplashActivity.class, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(IMIKILoginActivity.class);

        // Once the first-open flag is cleared, the same splash goes to MainActivity instead.
        SPDao.getInstance().setFirstOpenApp(false);
        open(SplashActivity.class, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(MainActivity.class);
    }

    @Test
    public void boundWatchAsksBluetoothPermissions() {
        // A bound watch status makes the splash show a permission dialog instead of moving on.
        SPDao.getInstance().setBindDeviceStatus(1);
        SplashActivity splash = open(SplashActivity.class, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Nothing starts while the dialog waits.
        assertNull(started());
        tap(dialog(), R.string.txt_confirm);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every permission reads
        // as granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idle();
        assertStarted(IMIKILoginActivity.class);

        // With Bluetooth scan denied again, cancelling the dialog finishes the splash.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        SplashActivity second = open(SplashActivity.class, null);
        tap(dialog(), R.string.cancel);
        assertTrue(second.isFinishing());

        // A refusal still moves on, without Bluetooth.
        SplashActivity third = open(SplashActivity.class, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(dialog(), R.string.txt_confirm);
        request = shadowOf(third).getLastRequestedPermission();
        // Every entry is filled with PERMISSION_DENIED to simulate a full refusal.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        third.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        idle();
        assertStarted(IMIKILoginActivity.class);
    }

    @Test
    public void consentOnFirstLogin() throws Exception {
        // Consent has not been given, so opening login shows the UserAgreementDialog. Its links
        // open the two document screens, and agreeing stores consent, ticks the box and starts
        // MainService.
        IMIKILoginActivity login = open(IMIKILoginActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserAgreementDialog);
        View root = dialog.getWindow().getDecorView();
        clickLink(root, R.string.user_agreement_login);
        assertStarted(IMIKIUserAgreementActivity.class);
        clickLink(root, R.string.privacy_policy_login);
        assertStarted(IMIKIPrivacyPolicyActivity.class);
        tap(root, R.string.user_agreement_agree);
        assertTrue(SPDao.getInstance().getAgreePrivacyPolicy());
        assertTrue(login.findViewById(R.id.iv_check_privacy_policy).isSelected());
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        open(IMIKILoginActivity.class, null);
        // The latest dialog is still the earlier one, so a login opened with consent stored shows
        // no new agreement dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        SPDao.getInstance().setAgreePrivacyPolicy(false);
        IMIKILoginActivity refused = open(IMIKILoginActivity.class, null);
        // Disagreeing finishes the login screen and leaves consent unset.
        tap(dialog(), R.string.user_agreement_disagree);
        assertTrue(refused.isFinishing());
        assertFalse(SPDao.getInstance().getAgreePrivacyPolicy());
    }

    @Test
    public void emailCaptchaChecksInOrderThenCountdown() throws Exception {
        // The checks run in order, each stopping the request. An unticked box gives the privacy
        // tip before the network is checked. Going offline gives the no-network dialog. The
        // address "ann@" then gives the invalid-email toast. The empty log shows nothing reached
        // the server.
        IMIKILoginActivity login = login();
        type(login, R.id.et_email_account, "ann@");
        // login() ticked the box, so this click unticks it.
        click(login, R.id.iv_check_privacy_policy);
        online(false);
        click(login, R.id.tv_get_captcha);
        assertEquals(s(R.string.tip_select_privacy_policy), toast());
        click(login, R.id.iv_check_privacy_policy);
        click(login, R.id.tv_get_captcha);
        assertNoNetworkShown();
        online(true);
        click(login, R.id.tv_get_captcha);
        assertEquals(s(R.string.fb_content_4), toast());
        assertEquals("", log.toString());

        assertNotNull(getCaptcha(login));
        TextView countdown = login.findViewById(R.id.tv_get_captcha_countdown);
        assertFalse(shown(login, R.id.tv_get_captcha));
        // The countdown starts at 60 s. After 59 s the button is still hidden, and after 61 s it
        // is back and the countdown is gone.
        assertEquals(s(R.string.resend_captcha) + "(60s)", countdown.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(shown(login, R.id.tv_get_captcha));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shown(login, R.id.tv_get_captcha));
        assertFalse(shown(login, R.id.tv_get_captcha_countdown));
    }

    @Test
    public void loginByCaptchaAndPasswordAndSkip() throws Exception {
        // The password path comes first. The button is dimmed to 0.4 until a password is typed and
        // goes to 1 afterwards. An empty password gives a toast, and a wrong one gives the
        // server's "Wrong password". The right one logs in and opens BackgroundPermissionsActivity
        // with the splash flag, because this is still the first open.
        register("secret1");
        IMIKILoginActivity login = login();
        View button = login.findViewById(R.id.but_login);
        type(login, R.id.et_email_account, MAIL);
        click(login, R.id.tv_to_login_with_password);
        assertTrue(shown(login, R.id.cl_login_password));
        assertEquals(0.4f, button.getAlpha(), 0);
        click(login, R.id.but_login);
        assertEquals(s(R.string.enter_password), toast());
        type(login, R.id.et_password, "wrong");
        assertEquals(1f, button.getAlpha(), 0);
        click(login, R.id.but_login);
        waitToast("Wrong password");
        type(login, R.id.et_password, "secret1");
        click(login, R.id.but_login);
        waitFor(login::isFinishing);
        assertTrue(SPDao.getInstance().isLogin());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BackgroundPermissionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("start_activity_from_splash_key", false));

        // With the first open done, a captcha login leads to MainActivity. Skipping with jump also
        // opens MainActivity but leaves the user logged out.
        SPDao.getInstance().setFirstOpenApp(false);
        login = login();
        type(login, R.id.et_captcha, getCaptcha(login));
        click(login, R.id.but_login);
        waitFor(login::isFinishing);
        assertStarted(MainActivity.class);

        SPDao.getInstance().setLogin(false);
        click(login(), R.id.jump);
        assertStarted(MainActivity.class);
        assertFalse(SPDao.getInstance().isLogin());
    }

    @Test
    public void registerThenLogIn() throws Exception {
        // Register is opened for a result. Mismatched passwords and an empty second password are
        // each refused. Matching passwords finish with REGISTER_RESULT_CODE, the address and the
        // password as extras.
        IMIKILoginActivity login = login();
        click(login, R.id.tv_account_to_register);
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity reg = start(forResult.intent);
        click(reg, R.id.iv_check_privacy_policy);
        type(reg, R.id.et_captcha, getCaptcha(reg));
        type(reg, R.id.et_password, "pw123");
        type(reg, R.id.et_password2, "pw124");
        click(reg, R.id.but_register);
        assertEquals(s(R.string.password_inconsistency), toast());
        type(reg, R.id.et_password2, "");
        click(reg, R.id.but_register);
        assertEquals(s(R.string.please_input_pw), toast());
        type(reg, R.id.et_password2, "pw123");
        click(reg, R.id.but_register);
        waitFor(reg::isFinishing);
        assertEquals(RegisterActivity.REGISTER_RESULT_CODE, shadowOf(reg).getResultCode());
        Intent result = shadowOf(reg).getResultIntent();
        assertEquals(MAIL, result.getStringExtra("register_account"));
        assertEquals("pw123", result.getStringExtra("register_password"));

        // Feeding the result back shows the password form already filled, so one click logs in.
        shadowOf(login).receiveResult(forResult.intent, RegisterActivity.REGISTER_RESULT_CODE, result);
        assertTrue(shown(login, R.id.cl_login_password));
        assertEquals("pw123", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
        click(login, R.id.but_login);
        waitFor(login::isFinishing);
        assertTrue(SPDao.getInstance().isLogin());

        // A second registration with the same address is refused at the captcha step.
        RegisterActivity again = open(RegisterActivity.class, null);
        click(again, R.id.iv_check_privacy_policy);
        type(again, R.id.et_email_account, MAIL);
        click(again, R.id.tv_get_captcha);
        waitToast(s(R.string.email_already_registered));
    }

    @Test
    public void findPassword() throws Exception {
        // The captcha step leads to the password step, and back returns to the captcha step.
        // Confirming again with the captcha still typed reaches the password step without a new
        // request. The new password then finishes the screen.
        register("old");
        IMIKILoginActivity login = login();
        click(login, R.id.tv_to_login_with_password);
        click(login, R.id.tv_to_find_password);
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        IMIKIFindPasswordActivity find = start(forResult.intent);
        type(find, R.id.et_captcha, getCaptcha(find));
        click(find, R.id.but_confirm);
        waitFor(() -> shown(find, R.id.cl_find_password_p));
        click(find, R.id.iv_back);
        assertTrue(shown(find, R.id.cl_find_captcha_p));
        click(find, R.id.but_confirm);
        waitFor(() -> shown(find, R.id.cl_find_password_p));
        type(find, R.id.et_password, "new");
        type(find, R.id.et_password2, "new");
        click(find, R.id.but_confirm);
        waitFor(find::isFinishing);

        // The result fills the address on login, where the old password is now rejected and the
        // new one accepted.
        shadowOf(login).receiveResult(forResult.intent, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
        assertEquals(MAIL, ((EditText) login.findViewById(R.id.et_email_account)).getText().toString());
        type(login, R.id.et_password, "old");
        click(login, R.id.but_login);
        waitToast("Wrong password");
        type(login, R.id.et_password, "new");
        click(login, R.id.but_login);
        waitFor(login::isFinishing);
    }

    @Test
    public void guide() throws Exception {
        LoginModelImpl model = new LoginModelImpl();
        model.getEmailCaptcha(MAIL).toBlocking().first();
        // The token comes from a blocking captcha login through the model, so the guide runs as a
        // logged-in user without the login screen.
        SPDao.getInstance().setUserToken(model.loginWithCaptcha(MAIL, captcha(MAIL)).toBlocking().first().get("token").getAsString());
        SPDao.getInstance().setLogin(true);
        Intent intent = new Intent(app, BackgroundPermissionsActivity.class).putExtra("start_activity_from_splash_key", true);
        click(start(intent), R.id.but_continue);
        IMIKIGuideActivity guide = start(shadowOf(app).getNextStartedActivity());
        ViewPager pager = guide.findViewById(R.id.vp_main);
        // Per page, in order: gender, height, weight, birth year and a step goal that reaches the
        // server as 10000 for the picker's 10 (see the profile line below).
        int[] values = {1, 180, 75, 1995, 10};
        for (int page = 0; page < 5; page++) {
            assertEquals(page, pager.getCurrentItem());
            View view = ((FragAdapter) pager.getAdapter()).getItem(page).getView();
            ((NumberPicker) view.findViewById(R.id.np_guide_value)).setValue(values[page]);
            // On the birth year page the month is set to 6, then back goes to page 2 and next on
            // page 2 returns to page 3. The loop's own next click then moves to page 4, and the
            // values survive the round trip.
            if (page == 3) {
                ((NumberPicker) view.findViewById(R.id.np_guide_month)).setValue(6);
                view.findViewById(R.id.but_guide_back).performClick();
                assertEquals(2, pager.getCurrentItem());
                ((FragAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.but_guide_next).performClick();
            }
            view.findViewById(R.id.but_guide_next).performClick();
            idle();
        }
        // After the last page the first-open flag is cleared, the height is stored locally and
        // MainActivity starts. The server logs every value, including ageMonth=6.
        assertFalse(SPDao.getInstance().getFirstOpenApp());
        assertEquals(180, SPDao.getInstance().getPersonageHeight());
        assertStarted(MainActivity.class);
        waitFor(() -> log.toString().contains("profile of " + MAIL + ": {age=1995, ageMonth=6, gender=1, height=180, steps=10000, weight=75}"));

        // Skipping the guide finishes it and also opens MainActivity.
        IMIKIGuideActivity skipped = open(IMIKIGuideActivity.class, null);
        click(skipped, R.id.tv_jump);
        assertTrue(skipped.isFinishing());
        assertStarted(MainActivity.class);
    }

    @Test
    public void agreementLinksOnLoginRegisterAndFindPassword() throws Exception {
        // On login and register, the inline links in the consent text open the two document
        // screens. On all three screens, the standalone texts do the same.
        IMIKILoginActivity login = login();
        Activity reg = open(RegisterActivity.class, null);
        Activity find = open(IMIKIFindPasswordActivity.class, null);
        for (Activity a : new Activity[]{login, reg}) {
            clickLink(a.findViewById(R.id.tv_check_privacy_policy), R.string.user_agreement_login);
            assertStarted(IMIKIUserAgreementActivity.class);
            clickLink(a.findViewById(R.id.tv_check_privacy_policy), R.string.privacy_policy_login);
            assertStarted(IMIKIPrivacyPolicyActivity.class);
        }
        for (Activity a : new Activity[]{login, reg, find}) {
            click(a, R.id.tv_user_agreement_txt);
            assertStarted(IMIKIUserAgreementActivity.class);
            click(a, R.id.tv_privacy_policy_txt);
            assertStarted(IMIKIPrivacyPolicyActivity.class);
        }
        // Offline, both a standalone text and an inline link show the no-network dialog, and no
        // screen starts.
        online(false);
        click(find, R.id.tv_privacy_policy_txt);
        assertNoNetworkShown();
        clickLink(reg.findViewById(R.id.tv_check_privacy_policy), R.string.user_agreement_login);
        assertNoNetworkShown();
        assertNull(started());
    }

    // ---- rules

    @Test
    public void registerChecksEmailThenPasswordsThenCaptcha() {
        // Registration checks the address first, then that both passwords are present, then the
        // captcha. The empty log shows none of these attempts reached the server.
        Activity reg = open(RegisterActivity.class, null);
        click(reg, R.id.iv_check_privacy_policy);
        type(reg, R.id.et_email_account, "ann");
        type(reg, R.id.et_password, "a");
        click(reg, R.id.but_register);
        assertEquals(s(R.string.fb_content_4), toast());
        type(reg, R.id.et_email_account, MAIL);
        click(reg, R.id.but_register);
        assertEquals(s(R.string.please_input_pw), toast());
        type(reg, R.id.et_password2, "a");
        click(reg, R.id.but_register);
        assertEquals(s(R.string.captcha_is_empty), toast());
        assertEquals("", log.toString());
    }

    @Test
    public void unregisteredEmailAndUnreachableServerAreRefused() throws Exception {
        // An unregistered address is refused when asking for a recovery captcha.
        Activity find = open(IMIKIFindPasswordActivity.class, null);
        type(find, R.id.et_email_account, MAIL);
        click(find, R.id.tv_get_captcha);
        waitToast(s(R.string.email_not_registered));

        IMIKILoginActivity login = login();
        type(login, R.id.et_email_account, MAIL);
        type(login, R.id.et_captcha, "1");
        // With the server stopped, login shows the request-failed toast, stays open and leaves the
        // user logged out.
        server.stop();
        click(login, R.id.but_login);
        waitToast(s(R.string.request_failed));
        assertFalse(login.isFinishing());
        assertFalse(SPDao.getInstance().isLogin());
    }
}
