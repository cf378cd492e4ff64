/*
 * Runs the login screen. The user logs in with an email and either an emailed captcha or a
 * password; the screen also offers social sign-in buttons, register and password-recovery links,
 * and a privacy-policy checkbox. init wires the clicks and sets captcha mode as the start state.
 * It then registers a result callback that fills the password fields after registration, and
 * either loads other-login config or shows the agreement dialog. Clicks pass checkbox and network
 * checks before the presenter is called, and the presenter reports back through showLoading,
 * dismissLoading, showError, getEmailCaptchaSuccess and loginSuccess. isLoginTypeCaptcha is shared
 * state that picks the visible panel, the fields the button alpha depends on, and the login call
 * that runs.
 */
package com.yc.gloryfitpro.ui.activity.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.amap.api.maps.MapsInitializer;
import com.tenmeter.smlibrary.utils.SMGameClient;
import com.umeng.commonsdk.UMConfigure;
import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.databinding.ActivityLoginBinding;
import com.yc.gloryfitpro.log.IMIKIUteLog;
import com.yc.gloryfitpro.model.login.LoginModelImpl;
import com.yc.gloryfitpro.presenter.login.LoginPresenter;
import com.yc.gloryfitpro.services.MainService;
import com.yc.gloryfitpro.ui.activity.main.MainActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.BackgroundPermissionsActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIPrivacyPolicyActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIUserAgreementActivity;
import com.yc.gloryfitpro.ui.dialog.CustomAutoQuitDialog;
import com.yc.gloryfitpro.ui.dialog.UserAgreementDialog;
import com.yc.gloryfitpro.utils.NetworkUtils;
import com.yc.gloryfitpro.utils.ToastUtils;
import com.yc.gloryfitpro.utils.Utils;

public class IMIKILoginActivity extends IMIKILoginOtherActivity<ActivityLoginBinding> {

    private final String TAG = "LoginActivity";
    /**
     * Starts true, so the captcha panel is shown first; flipped by the two mode links and by a
     * registration result.
     */
    private boolean isLoginTypeCaptcha = true;
    /**
     * Null until init registers it; the register and find-password clicks both launch through it.
     */
    private ActivityResultLauncher<Intent> resultLauncher = null;
    @Override
    public void init() {
        // Every listed id is routed to onClick below; fl_progress_p has no branch there, so taps
        // on the loading overlay do nothing.
        addClickListener(
                R.id.jump,
                R.id.fl_progress_p,
                R.id.tv_get_captcha,
                R.id.tv_to_login_with_captcha,
                R.id.tv_to_login_with_password,
                R.id.but_login,
                R.id.tv_account_to_register,
                R.id.iv_wechat_login,
                R.id.iv_qq_login,
                R.id.iv_twitter_login,
                R.id.iv_facebook_login,
                R.id.iv_google_login,
                R.id.tv_privacy_policy_txt,
                R.id.tv_user_agreement_txt,
                R.id.tv_to_find_password,
                R.id.iv_check_privacy_policy
        );


        // Applies the starting captcha mode before the result callback or agreement check can
        // change anything.
        switchLoginTypeView();

        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result != null && result.getData() != null) {
                int resultCode = result.getResultCode();
                // REGISTER_RESULT_CODE carries the account and password under REGISTER_ACCOUNT and
                // REGISTER_PASSWORD. The mode is switched to password before filling the fields,
                // so the password panel is visible and setButtonUi, fired by the text watcher,
                // judges the filled fields by password-mode rules.
                if (resultCode == RegisterActivity.REGISTER_RESULT_CODE) {
                    String account = result.getData().getStringExtra(RegisterActivity.REGISTER_ACCOUNT);
                    String password = result.getData().getStringExtra(RegisterActivity.REGISTER_PASSWORD);
                    isLoginTypeCaptcha = false;
                    switchLoginTypeView();
                    binding.etEmailAccount.setText(String.valueOf(account));
                    binding.etPassword.setText(String.valueOf(password));
                }
            }
        });

        // A stored agreement skips the dialog and loads other-login config at once; otherwise the
        // dialog decides, and its confirm button does the same loading plus initThirdPartyConfig.
        if (SPDao.getInstance().getAgreePrivacyPolicy()) {
            initOtherLoginConfig();
        } else {
            showUserAgreementDialog();
        }

        initUserAgreementView();

        // From here on, each edit in any of the three fields recomputes the login button's alpha.
        addTextChangedListener();
    }

    private TextWatcher textWatcher ;

    private void addTextChangedListener(){

        // One watcher is shared by all three fields; only onTextChanged acts, since setButtonUi
        // reads every field fresh and does not need to know which one changed.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonUi();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        binding.etEmailAccount.addTextChangedListener(textWatcher);
        binding.etCaptcha.addTextChangedListener(textWatcher);
        binding.etPassword.addTextChangedListener(textWatcher);
    }

    /**
     * Only fades the button: 1 when the current mode's two fields are both non-empty, 0.4
     * otherwise. The button stays clickable either way, and loginWithCaptcha or loginWithPassword
     * repeat the checks and show errors. Example: in password mode with email and password filled
     * but captcha empty, alpha is 1.
     */
    private void setButtonUi(){
        String email = binding.etEmailAccount.getText().toString();
        String captcha = binding.etCaptcha.getText().toString();
        String password = binding.etPassword.getText().toString();

        if(isLoginTypeCaptcha){
            if(!TextUtils.isEmpty(email) && !TextUtils.isEmpty(captcha)){
                binding.butLogin.setAlpha(1F);
            }else {
                binding.butLogin.setAlpha(0.4F);
            }
        }else {
            if(!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)){
                binding.butLogin.setAlpha(1F);
            }else {
                binding.butLogin.setAlpha(0.4F);
            }
        }

    }

    /**
     * INVISIBLE rather than GONE keeps the hidden panel's space, so the layout does not shift on
     * switching; the two panels are always in opposite states.
     */
    private void switchLoginTypeView() {
        if (isLoginTypeCaptcha) {
            binding.clLoginCaptcha.setVisibility(View.VISIBLE);
            binding.clLoginPassword.setVisibility(View.INVISIBLE);
        } else {
            binding.clLoginCaptcha.setVisibility(View.INVISIBLE);
            binding.clLoginPassword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the full sentence for the agreement line. For a language containing zh, the
     * read_and_agree string alone is the sentence, so it must itself contain both link phrases.
     * For other languages, the agree text, agreement phrase and policy phrase are joined by single
     * spaces.
     */
    private void initUserAgreementView() {
        String prefix = getString(R.string.read_and_agree);
        String middle = getString(R.string.user_agreement_login);
        String subfix = getString(R.string.privacy_policy_login);


        // An empty language code falls into the zh branch and keeps read_and_agree.
        String language = getResources().getConfiguration().locale.getLanguage();
        if (!TextUtils.isEmpty(language) && !language.contains("zh")) {
            prefix = getString(R.string.user_agreement_agree);
            prefix = String.format("%s %s %s", prefix, middle, subfix);
        }
        setTextClick(prefix, middle, subfix);
    }

    /**
     * Finds both phrases case-insensitively in the text and makes each a tappable, coloured link.
     * Example: text "Agree Terms Policy", middle "Terms" and subfix "Policy" give agreement 6..11
     * and policy 12..18, end-exclusive.
     */
    private void setTextClick(String text, String middle, String subfix) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        // indexOf gives -1 when a phrase is absent, which leaves its end at the phrase length
        // minus one; the guard below keeps such indices from reaching setSpan.
        int agreementStart = text.toLowerCase().indexOf(middle.toLowerCase());
        int agreementEnd = agreementStart + middle.length();

        int policyStart = text.toLowerCase().indexOf(subfix.toLowerCase());
        int policyEnd = policyStart + subfix.length();

        spannableString.append(text);

        // Both spans open their page only when the network is up, else they show the no-network
        // dialog, matching the standalone link clicks in onClick.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (NetworkUtils.getInstance().isNetworkAvailable()) {
                    startActivity(new Intent(mContext, IMIKIUserAgreementActivity.class));
                } else {
                    showAlphaDismissDialog(2);
                }
            }

            // Overriding without calling super drops the default link colour and underline; colour
            // comes from the ForegroundColorSpan added below.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (NetworkUtils.getInstance().isNetworkAvailable()) {
                    startActivity(new Intent(mContext, IMIKIPrivacyPolicyActivity.class));
                } else {
                    showAlphaDismissDialog(2);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Spans are added only when both phrases start after index 0; otherwise the sentence is
        // shown as plain text with no links.
        if (agreementStart > 0 && agreementEnd > 0 && policyStart > 0 && policyEnd > 0) {
            spannableString.setSpan(clickableSpan1, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvCheckPrivacyPolicy.setText(spannableString);
            spannableString.setSpan(clickableSpan2, policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvCheckPrivacyPolicy.setText(spannableString);

            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main)), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvCheckPrivacyPolicy.setText(spannableString);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main)), policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvCheckPrivacyPolicy.setText(spannableString);
        }


        // LinkMovementMethod routes taps to the ClickableSpans. The final setText covers both the
        // linked and the plain case, and the transparent highlight hides the tap flash.
        binding.tvCheckPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvCheckPrivacyPolicy.setText(spannableString);
        binding.tvCheckPrivacyPolicy.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public LoginPresenter getPresenter() {
        // Builds a presenter over a fresh LoginModelImpl, with this activity as the view it
        // reports back to.
        return new LoginPresenter(new LoginModelImpl(), this);
    }


    @Override
    public void onClick(View view) {

        // Jump skips login entirely and goes through the same routing as a successful login.
        if (view.getId() == R.id.jump) {
            toJumpActivity();
            return;
        }

        // Each remote action first passes isAgreePrivacyPermissions, which needs the checkbox
        // selected and a network.
        if (view.getId() == R.id.tv_get_captcha) {
            if (isAgreePrivacyPermissions()) {
                getEmailCaptcha();
            }
            return;
        }
        // Mode switches call setButtonUi directly because no text changes, so the watcher would
        // not fire.
        if (view.getId() == R.id.tv_to_login_with_captcha) {
            isLoginTypeCaptcha = true;
            switchLoginTypeView();
            setButtonUi();
            return;
        }
        if (view.getId() == R.id.tv_to_login_with_password) {
            isLoginTypeCaptcha = false;
            switchLoginTypeView();
            setButtonUi();
            return;
        }
        if (view.getId() == R.id.but_login) {
            if (isAgreePrivacyPermissions()) {
                if (isLoginTypeCaptcha) {
                    loginWithCaptcha();
                } else {
                    loginWithPassword();
                }
            }
            return;
        }


        // Registration returns through resultLauncher, whose callback fills the password-login
        // fields.
        if (view.getId() == R.id.tv_account_to_register) {
            resultLauncher.launch(new Intent(this, RegisterActivity.class));
        }

        if (view.getId() == R.id.iv_wechat_login) {
            if (isAgreePrivacyPermissions()) {
                wechatLogin();
            }
            return;
        }
        if (view.getId() == R.id.iv_qq_login) {
            if (isAgreePrivacyPermissions()) {
                qqLogin();
            }
            return;
        }
        if (view.getId() == R.id.iv_twitter_login) {
            if (isAgreePrivacyPermissions()) {
                twitterLogin();
            }
            return;
        }
        if (view.getId() == R.id.iv_facebook_login) {
            if (isAgreePrivacyPermissions()) {
                facebookLogin();
            }
            return;
        }
        if (view.getId() == R.id.iv_google_login) {
            if (isAgreePrivacyPermissions()) {
                googleLogin();
            }
            return;
        }

        // These text links only need a network, not the checkbox, so the policies can be read
        // before agreeing.
        if (view.getId() == R.id.tv_privacy_policy_txt) {
            if (NetworkUtils.getInstance().isNetworkAvailable()) {
                startActivity(new Intent(this, IMIKIPrivacyPolicyActivity.class));
            } else {
                showAlphaDismissDialog(2);
            }
            return;
        }
        if (view.getId() == R.id.tv_user_agreement_txt) {
            if (NetworkUtils.getInstance().isNetworkAvailable()) {
                startActivity(new Intent(this, IMIKIUserAgreementActivity.class));
            } else {
                showAlphaDismissDialog(2);
            }
            return;
        }

        if (view.getId() == R.id.tv_to_find_password) {
            // Uses the same launcher as registration, so a REGISTER_RESULT_CODE result from this screen also
            // fills the password-login fields.
            resultLauncher.launch(new Intent(this, IMIKIFindPasswordActivity.class));
            return;
        }

        // The checkbox state lives in the view's selected flag, which every gate reads; confirming
        // the agreement dialog also sets it, while this toggle leaves the stored SPDao flag
        // unchanged.
        if (view.getId() == R.id.iv_check_privacy_policy) {
            boolean selected = binding.ivCheckPrivacyPolicy.isSelected();
            binding.ivCheckPrivacyPolicy.setSelected(!selected);
            return;
        }

    }

    /**
     * Needs the checkbox and a well-formed email; the presenter reports success through
     * getEmailCaptchaSuccess, which starts the countdown.
     */
    private void getEmailCaptcha() {
        if (!binding.ivCheckPrivacyPolicy.isSelected()) {
            showError(getString(R.string.tip_select_privacy_policy));
            return;
        }
        String email = binding.etEmailAccount.getText().toString();
        if (!emailIsAvailable(email)) {
            return;
        }
        mPresenter.getEmailCaptcha(email);
    }

    /**
     * Email is checked before the captcha, so when both are bad only the email error shows.
     */
    private void loginWithCaptcha() {
        String email = binding.etEmailAccount.getText().toString();
        String captcha = binding.etCaptcha.getText().toString();
        if (!emailIsAvailable(email)) {
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            showError(getString(R.string.enter_captcha));
            return;
        }
        mPresenter.loginWithCaptcha(email, captcha);
    }

    private void loginWithPassword() {
        String email = binding.etEmailAccount.getText().toString();
        String password = binding.etPassword.getText().toString();
        if (!emailIsAvailable(email)) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showError(getString(R.string.enter_password));
            return;
        }
        mPresenter.loginWithPassword(email, password);
    }

    /**
     * An empty email and one that fails Utils.checkEmail both give the same fb_content_4 error
     * toast.
     */
    private boolean emailIsAvailable(String email) {
        if (TextUtils.isEmpty(email) || !Utils.checkEmail(email)) {
            showError(getString(R.string.fb_content_4));
            return false;
        }
        return true;
    }

    /**
     * Checkbox is tested before network, so when both fail only the checkbox toast appears.
     */
    private boolean isAgreePrivacyPermissions() {
        if (!binding.ivCheckPrivacyPolicy.isSelected()) {
            showError(getString(R.string.tip_select_privacy_policy));
            return false;
        }

        if (!NetworkUtils.getInstance().isNetworkAvailable()) {
            showAlphaDismissDialog(2);
            return false;
        }
        return true;
    }


    @Override
    public void dismissLoading() {
        binding.flProgressP.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // Empty or null messages are dropped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(this, msg);
        }
    }

    @Override
    public void showLoading() {
        binding.flProgressP.setVisibility(View.VISIBLE);
    }

    /**
     * Message code for countdown ticks; arg1 carries the seconds left.
     */
    private final int HANDLER_COUNTDOWN = 101;
    /**
     * Bound to the main looper so ticks update views on the UI thread. Each tick shows the count
     * and posts count minus one a second later, clearing earlier messages first so only one chain
     * runs. From 60 the label reads 60s, 59s down to 1s; the message with 0 shows the get-captcha
     * button again, hides the countdown and resets its text to 60s.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_COUNTDOWN) {
                int countdown = msg.arg1;
                String text;
                if (countdown == 0) {
                    binding.tvGetCaptcha.setVisibility(View.VISIBLE);
                    binding.tvGetCaptchaCountdown.setVisibility(View.INVISIBLE);
                    text = getString(R.string.resend_captcha) + "(60s)";
                    binding.tvGetCaptchaCountdown.setText(text);
                } else {
                    binding.tvGetCaptchaCountdown.setVisibility(View.VISIBLE);
                    text = getString(R.string.resend_captcha) + "(" + countdown + "s)";
                    binding.tvGetCaptchaCountdown.setText(text);
                    countdown--;
                    Message newMsg = this.obtainMessage(HANDLER_COUNTDOWN, countdown, 0);
                    handler.removeCallbacksAndMessages(null);
                    handler.sendMessageDelayed(newMsg, 1 * 1000);
                }
            }
        }
    };

    @Override
    public void getEmailCaptchaSuccess() {
        binding.tvGetCaptcha.setText(getText(R.string.resend_captcha));
        binding.tvGetCaptcha.setVisibility(View.INVISIBLE);

        // Starts the chain at 60 at once; earlier messages are removed so a repeated success
        // restarts the count instead of running two.
        Message msg = this.handler.obtainMessage(HANDLER_COUNTDOWN, 60, 0);
        this.handler.removeCallbacksAndMessages(null);
        this.handler.sendMessage(msg);

    }

    @Override
    public void loginSuccess() {
        toJumpActivity();
    }

    /**
     * First launch goes to the background-permissions screen with the splash flag, later launches
     * to MainActivity; finish removes login from the back stack either way.
     */
    private void toJumpActivity() {
        if(SPDao.getInstance().getFirstOpenApp()){
            Intent intent = new Intent(this, BackgroundPermissionsActivity.class);
            intent.putExtra("start_activity_from_splash_key", true);
            startActivity(intent);
        }else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }


    private void showUserAgreementDialog() {
        // Tells the AMap SDK the privacy notice is being shown, before either button reports
        // agreement or refusal.
        MapsInitializer.updatePrivacyShow(this, true, true);
        UserAgreementDialog.Builder builder = new UserAgreementDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Saving the agreement means later launches skip this dialog and go straight to
                // initOtherLoginConfig in init.
                SPDao.getInstance().setAgreePrivacyPolicy(true);
                binding.ivCheckPrivacyPolicy.setSelected(true);
                initOtherLoginConfig();
                initThirdPartyConfig();
                MapsInitializer.updatePrivacyAgree(IMIKILoginActivity.this, true);
            }
        });


        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Refusing closes the login screen and reports refusal to the map SDK.
                finish();
                MapsInitializer.updatePrivacyAgree(IMIKILoginActivity.this, false);
            }
        });

        builder.setClickListener1(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (NetworkUtils.getInstance().isNetworkAvailable()) {
                    startActivity(new Intent(IMIKILoginActivity.this, IMIKIUserAgreementActivity.class));
                } else {
                    showAlphaDismissDialog(2);
                }
            }
        });

        builder.setClickListener2(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (NetworkUtils.getInstance().isNetworkAvailable()) {
                    startActivity(new Intent(IMIKILoginActivity.this, IMIKIPrivacyPolicyActivity.class));
                } else {
                    showAlphaDismissDialog(2);
                }
            }
        });

        builder.create().show();

        // The dialog text is set after create().show(), from the agree, disagree and combined
        // agreement strings.
        String agree = getString(R.string.user_agreement_agree);
        String disAgree = getString(R.string.user_agreement_disagree);
        String userAgreement = getString(R.string.user_agreement_and_privacy_policy);
        builder.updateMessage(agree, disAgree, userAgreement);
    }


    /**
     * Only flag 2 sets a message, the no-network text; the dialog is shown before its message is
     * set.
     */
    private void showAlphaDismissDialog(int errorFlag) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        builder.create().show();
        if (errorFlag == 2) {
            builder.setMessage(getString(R.string.no_network));
        }
    }


    /**
     * Runs only from the agreement confirm button, so these SDKs and the main service start here
     * only after the user agrees in that dialog.
     */
    private void initThirdPartyConfig() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, "");
        UMConfigure.setLogEnabled(false);

        SMGameClient.init(mContext, "YOUR_SMGAME_APP_KEY", "UTE");

        startMainService();
    }

    /**
     * From Android O a foreground-service start is used; any exception from starting is logged and
     * not rethrown, so login continues.
     */
    private void startMainService() {
        Intent serviceIntent = new Intent(this, MainService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        } catch (Exception e) {
            IMIKIUteLog.e(TAG, "serviceIntent启动出现异常 e = " + e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending countdown ticks so none touch the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
