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
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The account jobs, run through the app's screens against the account server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String MAIL = "ann@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private AccountServer server;

    @Before
    public void setUp() throws Exception {
        // Android creates the declared content providers (Facebook's initialiser) at start; Robolectric on first use
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(p.authority);
        }
        server = new AccountServer(0, new PrintStream(log, true));
        SPDao.getInstance().setServerUrl("http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---- helpers

    private String captcha(String email) {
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
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void waitToast(int text) throws InterruptedException {
        waitFor(() -> app.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    private String started() {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent i) throws Exception {
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static TextView find(View v, Predicate<TextView> p) {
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

    /** Taps the link on the given words in a text under root. */
    private static void clickLink(View root, String words) {
        TextView t = find(root, v -> v.getText() instanceof Spanned && v.getText().toString().contains(words)
                && ((Spanned) v.getText()).getSpans(0, v.length(), ClickableSpan.class).length > 0);
        Spanned s = (Spanned) t.getText();
        for (ClickableSpan c : s.getSpans(0, s.length(), ClickableSpan.class)) {
            if (s.subSequence(s.getSpanStart(c), s.getSpanEnd(c)).toString().equals(words)) {
                c.onClick(t);
            }
        }
        idle();
    }

    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private void assertNoNetworkShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(find(d.getWindow().getDecorView(), v -> v.getText().toString().equals(app.getString(R.string.no_network))));
    }

    /** Login with consent already given and the box ticked. */
    private IMIKILoginActivity login() {
        SPDao.getInstance().setAgreePrivacyPolicy(true);
        IMIKILoginActivity login = Robolectric.buildActivity(IMIKILoginActivity.class).setup().get();
        click(login, R.id.iv_check_privacy_policy);
        return login;
    }

    /** Asks for a captcha for MAIL on the screen; returns the one the server logged. */
    private String getCaptcha(Activity a) throws InterruptedException {
        type(a, R.id.et_email_account, MAIL);
        click(a, R.id.tv_get_captcha);
        waitFor(() -> a.findViewById(R.id.tv_get_captcha_countdown).getVisibility() == View.VISIBLE);
        return captcha(MAIL);
    }

    private void register(String email, String password) {
        RegisterModelImpl model = new RegisterModelImpl();
        model.getEmailCaptcha(email).toBlocking().first();
        model.register(email, captcha(email), password).toBlocking().first();
    }

    // ---- jobs

    @Test
    public void job1_splashOpensLoginThenMainOnceGuideDone() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(IMIKILoginActivity.class.getName(), started());

        SPDao.getInstance().setFirstOpenApp(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void job1_boundWatchAsksBluetoothPermissions() {
        SPDao.getInstance().setBindDeviceStatus(1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(started());
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), v -> v.getText().toString().equals(app.getString(R.string.txt_confirm))).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idle();
        assertEquals(IMIKILoginActivity.class.getName(), started());

        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog cancel = ShadowDialog.getLatestDialog();
        find(cancel.getWindow().getDecorView(), v -> v.getText().toString().equals(app.getString(R.string.cancel))).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void job2_consentOnFirstLogin() throws Exception {
        IMIKILoginActivity login = Robolectric.buildActivity(IMIKILoginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserAgreementDialog);
        View root = dialog.getWindow().getDecorView();
        clickLink(root, app.getString(R.string.user_agreement_login));
        assertEquals(IMIKIUserAgreementActivity.class.getName(), started());
        clickLink(root, app.getString(R.string.privacy_policy_login));
        assertEquals(IMIKIPrivacyPolicyActivity.class.getName(), started());
        find(root, v -> v.getText().toString().equals(app.getString(R.string.user_agreement_agree))).performClick();
        assertTrue(SPDao.getInstance().getAgreePrivacyPolicy());
        assertTrue(login.findViewById(R.id.iv_check_privacy_policy).isSelected());
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Robolectric.buildActivity(IMIKILoginActivity.class).setup();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        SPDao.getInstance().setAgreePrivacyPolicy(false);
        IMIKILoginActivity refused = Robolectric.buildActivity(IMIKILoginActivity.class).setup().get();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v.getText().toString().equals(app.getString(R.string.user_agreement_disagree))).performClick();
        assertTrue(refused.isFinishing());
        assertFalse(SPDao.getInstance().getAgreePrivacyPolicy());
    }

    @Test
    public void job3_emailCaptcha() throws Exception {
        IMIKILoginActivity login = login();
        assertNotNull(getCaptcha(login));
        TextView countdown = login.findViewById(R.id.tv_get_captcha_countdown);
        assertEquals(View.INVISIBLE, login.findViewById(R.id.tv_get_captcha).getVisibility());
        assertEquals(app.getString(R.string.resend_captcha) + "(60s)", countdown.getText().toString());
    }

    @Test
    public void job4_loginByCaptchaAndPasswordAndSkip() throws Exception {
        register(MAIL, "secret1");
        IMIKILoginActivity login = login();
        View button = login.findViewById(R.id.but_login);
        type(login, R.id.et_email_account, MAIL);
        click(login, R.id.tv_to_login_with_password);
        assertEquals(View.VISIBLE, login.findViewById(R.id.cl_login_password).getVisibility());
        assertEquals(0.4f, button.getAlpha(), 0);
        type(login, R.id.et_password, "wrong");
        assertEquals(1f, button.getAlpha(), 0);
        click(login, R.id.but_login);
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_password, "secret1");
        click(login, R.id.but_login);
        waitFor(login::isFinishing);
        assertTrue(SPDao.getInstance().isLogin());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BackgroundPermissionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("start_activity_from_splash_key", false));

        SPDao.getInstance().setFirstOpenApp(false);
        login = login();
        type(login, R.id.et_captcha, getCaptcha(login));
        click(login, R.id.but_login);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started());

        SPDao.getInstance().setLogin(false);
        click(login(), R.id.jump);
        assertEquals(MainActivity.class.getName(), started());
        assertFalse(SPDao.getInstance().isLogin());
    }

    @Test
    public void job5_registerThenLogIn() throws Exception {
        IMIKILoginActivity login = login();
        click(login, R.id.tv_account_to_register);
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity reg = start(forResult.intent);
        click(reg, R.id.iv_check_privacy_policy);
        type(reg, R.id.et_captcha, getCaptcha(reg));
        type(reg, R.id.et_password, "pw123");
        type(reg, R.id.et_password2, "pw124");
        click(reg, R.id.but_register);
        assertEquals(app.getString(R.string.password_inconsistency), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_password2, "");
        click(reg, R.id.but_register);
        assertEquals(app.getString(R.string.please_input_pw), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_password2, "pw123");
        click(reg, R.id.but_register);
        waitFor(reg::isFinishing);
        assertEquals(10012, shadowOf(reg).getResultCode());
        Intent result = shadowOf(reg).getResultIntent();
        assertEquals(MAIL, result.getStringExtra("register_account"));
        assertEquals("pw123", result.getStringExtra("register_password"));

        shadowOf(login).receiveResult(forResult.intent, 10012, result);
        assertEquals(View.VISIBLE, login.findViewById(R.id.cl_login_password).getVisibility());
        assertEquals("pw123", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
        click(login, R.id.but_login);
        waitFor(login::isFinishing);
        assertTrue(SPDao.getInstance().isLogin());

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(again, R.id.iv_check_privacy_policy);
        type(again, R.id.et_email_account, MAIL);
        click(again, R.id.tv_get_captcha);
        waitToast(R.string.email_already_registered);
    }

    @Test
    public void job6_findPassword() throws Exception {
        register(MAIL, "old");
        IMIKILoginActivity login = login();
        click(login, R.id.tv_to_login_with_password);
        click(login, R.id.tv_to_find_password);
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        IMIKIFindPasswordActivity find = start(forResult.intent);
        type(find, R.id.et_captcha, getCaptcha(find));
        click(find, R.id.but_confirm);
        waitFor(() -> find.findViewById(R.id.cl_find_password_p).getVisibility() == View.VISIBLE);
        click(find, R.id.iv_back);
        assertEquals(View.VISIBLE, find.findViewById(R.id.cl_find_captcha_p).getVisibility());
        click(find, R.id.but_confirm);
        waitFor(() -> find.findViewById(R.id.cl_find_password_p).getVisibility() == View.VISIBLE);
        type(find, R.id.et_password, "new");
        type(find, R.id.et_password2, "new");
        click(find, R.id.but_confirm);
        waitFor(find::isFinishing);

        shadowOf(login).receiveResult(forResult.intent, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
        assertEquals(MAIL, ((EditText) login.findViewById(R.id.et_email_account)).getText().toString());
        type(login, R.id.et_password, "old");
        click(login, R.id.but_login);
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_password, "new");
        click(login, R.id.but_login);
        waitFor(login::isFinishing);
    }

    @Test
    public void job7_guide() throws Exception {
        LoginModelImpl model = new LoginModelImpl();
        model.getEmailCaptcha(MAIL).toBlocking().first();
        SPDao.getInstance().setUserToken(model.loginWithCaptcha(MAIL, captcha(MAIL)).toBlocking().first().get("token").getAsString());
        SPDao.getInstance().setLogin(true);
        Intent intent = new Intent(app, BackgroundPermissionsActivity.class).putExtra("start_activity_from_splash_key", true);
        click(start(intent), R.id.but_continue);
        IMIKIGuideActivity guide = start(shadowOf(app).getNextStartedActivity());
        ViewPager pager = guide.findViewById(R.id.vp_main);
        int[] values = {1, 180, 75, 1995, 10};
        for (int page = 0; page < 5; page++) {
            assertEquals(page, pager.getCurrentItem());
            View view = ((FragAdapter) pager.getAdapter()).getItem(page).getView();
            ((NumberPicker) view.findViewById(R.id.np_guide_value)).setValue(values[page]);
            if (page == 3) {
                ((NumberPicker) view.findViewById(R.id.np_guide_month)).setValue(6);
                view.findViewById(R.id.but_guide_back).performClick();
                assertEquals(2, pager.getCurrentItem());
                ((FragAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.but_guide_next).performClick();
            }
            view.findViewById(R.id.but_guide_next).performClick();
            idle();
        }
        SPDao sp = SPDao.getInstance();
        assertEquals(1, sp.getPersonageGender());
        assertEquals(180, sp.getPersonageHeight());
        assertEquals(75, sp.getPersonageWeight());
        assertEquals(1995, sp.getPersonageAge());
        assertEquals(6, sp.getPersonageAgeMonth());
        assertEquals(10000, sp.getTodayStepsTarget());
        assertFalse(sp.getFirstOpenApp());
        assertEquals(MainActivity.class.getName(), started());
        waitFor(() -> log.toString().contains("profile of " + MAIL + ": {age=1995, ageMonth=6, gender=1, height=180, steps=10000, weight=75}"));

        IMIKIGuideActivity skipped = Robolectric.buildActivity(IMIKIGuideActivity.class).setup().get();
        click(skipped, R.id.tv_jump);
        assertTrue(skipped.isFinishing());
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void job8_agreementLinksOnLoginRegisterAndFindPassword() throws Exception {
        IMIKILoginActivity login = login();
        Activity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Activity find = Robolectric.buildActivity(IMIKIFindPasswordActivity.class).setup().get();
        for (Activity a : new Activity[]{login, reg}) {
            clickLink(a.findViewById(R.id.tv_check_privacy_policy), app.getString(R.string.user_agreement_login));
            assertEquals(IMIKIUserAgreementActivity.class.getName(), started());
            clickLink(a.findViewById(R.id.tv_check_privacy_policy), app.getString(R.string.privacy_policy_login));
            assertEquals(IMIKIPrivacyPolicyActivity.class.getName(), started());
        }
        for (Activity a : new Activity[]{login, reg, find}) {
            click(a, R.id.tv_user_agreement_txt);
            assertEquals(IMIKIUserAgreementActivity.class.getName(), started());
            click(a, R.id.tv_privacy_policy_txt);
            assertEquals(IMIKIPrivacyPolicyActivity.class.getName(), started());
        }
        offline();
        click(find, R.id.tv_privacy_policy_txt);
        assertNoNetworkShown();
        clickLink(reg.findViewById(R.id.tv_check_privacy_policy), app.getString(R.string.user_agreement_login));
        assertNoNetworkShown();
        assertNull(started());
    }
}
