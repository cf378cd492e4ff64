/*
 * Runs email sign-up: the user types an email, a captcha, a password twice, and agrees to the
 * policy terms. The "get captcha" tap and the register tap both check agreement and network, then
 * the local field rules, before handing off to RegisterPresenter. Presenter callbacks drive the
 * rest: getEmailCaptchaSuccess starts a 60-second resend countdown on a main-thread Handler, and
 * checkEmailCaptchaSuccess returns the account and password to the caller as the activity result
 * and closes. A shared TextWatcher dims the register button until all four fields hold text, and
 * the agreement line is built as text with two clickable, coloured phrases.
 */
package com.yc.gloryfitpro.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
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

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityRegisterBinding;
import com.yc.gloryfitpro.model.login.RegisterModelImpl;
import com.yc.gloryfitpro.presenter.login.RegisterPresenter;
import com.yc.gloryfitpro.ui.activity.base.BaseActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIPrivacyPolicyActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIUserAgreementActivity;
import com.yc.gloryfitpro.ui.dialog.CustomAutoQuitDialog;
import com.yc.gloryfitpro.ui.view.login.RegisterView;
import com.yc.gloryfitpro.utils.NetworkUtils;
import com.yc.gloryfitpro.utils.ToastUtils;
import com.yc.gloryfitpro.utils.Utils;

import java.util.Locale;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, RegisterPresenter> implements RegisterView {
    /**
     * Extra keys under which checkEmailCaptchaSuccess puts the account and password into the
     * result intent.
     */
    public static final String REGISTER_ACCOUNT = "register_account";
    public static final String REGISTER_PASSWORD = "register_password";
    /**
     * Passed to setResult when registration succeeds.
     */
    public static final int REGISTER_RESULT_CODE = 10012;
    private final int HANDLER_COUNTDOWN = 101;
    /**
     * Runs on the main looper so it can touch views. Each HANDLER_COUNTDOWN message carries the
     * remaining seconds in arg1.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_COUNTDOWN) {
                int second = msg.arg1;
                // At zero the countdown ends: the "get captcha" view shows again, the countdown
                // view is hidden, and its text is reset to the 60-second label.
                if (second == 0) {
                    binding.tvGetCaptcha.setVisibility(View.VISIBLE);
                    binding.tvGetCaptchaCountdown.setVisibility(View.INVISIBLE);
                    String string = getString(R.string.resend_captcha) + "(60s)";
                    binding.tvGetCaptchaCountdown.setText(string);
                } else {
                    binding.tvGetCaptchaCountdown.setVisibility(View.VISIBLE);
                    String msgString = getString(R.string.resend_captcha) + "(" + second + "s)";
                    binding.tvGetCaptchaCountdown.setText(msgString);
                    // Counts down one step per second. For example, arg1 60 shows "(60s)" and
                    // queues 59; at 1 it shows "(1s)" and queues 0, which ends the countdown about
                    // 60 seconds after it began.
                    second--;
                    Message sendMessage = handler.obtainMessage(HANDLER_COUNTDOWN, second, 0);
                    // Pending messages are cleared first, so only one countdown chain is ever
                    // queued.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendMessageDelayed(sendMessage, 1000);
                }
            }
        }
    };
    private TextWatcher textWatcher;

    @Override
    public void init() {
        addClickListener(R.id.iv_back, R.id.tv_get_captcha, R.id.but_register, R.id.tv_privacy_policy_txt, R.id.tv_user_agreement_txt, R.id.iv_check_privacy_policy);
        initUserAgreementView();
        addTextChangedListener();
    }

    private void addTextChangedListener() {
        // One watcher is shared by all four fields, so any edit re-checks every field.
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
        binding.etPassword2.addTextChangedListener(textWatcher);
    }

    /**
     * Only the button's opacity changes. A tap still reaches onClick, where checkEmailCaptcha does
     * the real checks.
     */
    private void setButtonUi() {
        String account = binding.etEmailAccount.getText().toString();
        String captcha = binding.etCaptcha.getText().toString();
        String pwd = binding.etPassword.getText().toString();
        String pwd2 = binding.etPassword2.getText().toString();
        boolean allFilled = !TextUtils.isEmpty(account)&&
                !TextUtils.isEmpty(captcha)&&
                !TextUtils.isEmpty(pwd)&&
                !TextUtils.isEmpty(pwd2);
        if(allFilled){
            binding.butRegister.setAlpha(1f);
        }else{
            binding.butRegister.setAlpha(0.4f);
        }
    }

    private void initUserAgreementView() {
        String readAndAgree = getString(R.string.read_and_agree);
        String userAgreement = getString(R.string.user_agreement_login);
        String privacyPolicy = getString(R.string.privacy_policy_login);
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String text;
        // A language containing "zh", or an empty language, uses the read_and_agree string
        // unchanged. Any other language joins the agree prefix and the two phrases with single
        // spaces.
        if (!TextUtils.isEmpty(language)) {
            if (language.contains("zh")) {
                text = readAndAgree;
            } else {
                String agreeString = getString(R.string.user_agreement_agree);
                text = String.format("%s %s %s", agreeString, userAgreement, privacyPolicy);
            }
        } else {
            text = readAndAgree;
        }
        // The links appear only if both phrase strings can be found inside the chosen text.
        setTextClick(text, userAgreement, privacyPolicy);
    }

    /**
     * 给文本添加点击事件
     */
    private void setTextClick(String text, String middle, String suffix) {
        // The builder holds the whole agreement text; spans are then laid over the two phrase
        // ranges found in it.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The search ignores case and gives -1 when middle is not found. The end is exclusive: if
        // agreementStart is 8 and middle has 4 chars, agreementEnd is 12.
        int agreementStart = text.toLowerCase().indexOf(middle.toLowerCase());
        int agreementEnd = agreementStart + middle.length();
        int policyStart = text.toLowerCase().indexOf(suffix.toLowerCase());
        int policyEnd = policyStart + suffix.length();
        spannableString.append(text);
        //用户协议
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Both links check the network first. Without it they show the no-network dialog
                // instead of opening the page.
                if (NetworkUtils.getInstance().isNetworkAvailable()) {
                    startActivity(new Intent(mContext, IMIKIUserAgreementActivity.class));
                } else {
                    showAlphaDismissDialog(2);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link text without an underline, so only the colour added below marks
                // it.
                ds.setUnderlineText(false); //去下划线
            }
        };

        //隐私协议
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (NetworkUtils.getInstance().isNetworkAvailable()) {
                    startActivity(new Intent(mContext, IMIKIPrivacyPolicyActivity.class));
                } else {
                    showAlphaDismissDialog(2);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去下划线
            }
        };
        // The spans are added only when both phrases are found after the first character. A phrase
        // at index 0 or not found (-1) leaves the plain text without links. For example, in "Agree
        // Terms Privacy", "Terms" starts at 6 and "Privacy" at 12, so both get spans.
        if (agreementStart > 0 && agreementEnd > 0 && policyStart > 0 && policyEnd > 0) {
            spannableString.setSpan(clickableSpan, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvCheckPrivacyPolicy.setText(spannableString);
            spannableString.setSpan(clickableSpan2, policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvCheckPrivacyPolicy.setText(spannableString);
            //设置字体颜色
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_40)), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvCheckPrivacyPolicy.setText(spannableString);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_40)), policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvCheckPrivacyPolicy.setText(spannableString);
        }
        // ClickableSpan only gets taps when LinkMovementMethod is set. The final setText shows the
        // text even when no spans were added.
        binding.tvCheckPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvCheckPrivacyPolicy.setText(spannableString);
        // A transparent highlight stops a coloured block flashing over a link when it is tapped.
        binding.tvCheckPrivacyPolicy.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public RegisterPresenter getPresenter() {
        return new RegisterPresenter(new RegisterModelImpl(), this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_get_captcha) {
            // Requesting a captcha and registering both need the agreement checkbox selected and a
            // network connection first.
            if (isAgreePrivacyPermissions()) {
                checkEmailIsExistAndSendCaptcha();
            }
        } else if (v.getId() == R.id.but_register) {
            if (isAgreePrivacyPermissions()) {
                checkEmailCaptcha();
            }
        } else if (v.getId() == R.id.tv_privacy_policy_txt) {
            if (NetworkUtils.getInstance().isNetworkAvailable()) {
                startActivity(new Intent(this, IMIKIPrivacyPolicyActivity.class));
            } else {
                showAlphaDismissDialog(2);
            }
        } else if (v.getId() == R.id.tv_user_agreement_txt) {
            if (NetworkUtils.getInstance().isNetworkAvailable()) {
                startActivity(new Intent(this, IMIKIUserAgreementActivity.class));
            } else {
                showAlphaDismissDialog(2);
            }
        } else if (v.getId() == R.id.iv_check_privacy_policy) {
            // The selected state of this image is the only record of agreement that
            // isAgreePrivacyPermissions reads.
            boolean selected = binding.ivCheckPrivacyPolicy.isSelected();
            binding.ivCheckPrivacyPolicy.setSelected(!selected);
        }
    }

    /**
     * Only a non-empty address that passes Utils.checkEmail reaches the presenter, which decides
     * whether the email is already in use before sending the captcha.
     */
    private void checkEmailIsExistAndSendCaptcha() {
        String account = binding.etEmailAccount.getText().toString();
        if (!emailIsAvailable(account)) {
            return;
        }
        mPresenter.checkEmailIsExistAndSendCaptcha(account);
    }

    private void checkEmailCaptcha() {
        String account = binding.etEmailAccount.getText().toString();
        String captcha = binding.etCaptcha.getText().toString();
        String pwd = binding.etPassword.getText().toString();
        String pwd2 = binding.etPassword2.getText().toString();
        // The checks run in order: email, then passwords, then captcha. The first failure shows
        // its own message and stops, so only one message appears per tap.
        if (!emailIsAvailable(account)) {
            return;
        }
        if (!passwordIsAvailable(pwd, pwd2)) {
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            showError(getString(R.string.captcha_is_empty));
            return;
        }
        // Only the first password is sent, since passwordIsAvailable has just confirmed the two
        // match.
        mPresenter.checkEmailIsExistAndRegister(account, captcha, pwd);
    }

    /**
     * The checkbox is checked before the network, so without agreement the user sees the policy
     * message even when offline.
     */
    private boolean isAgreePrivacyPermissions() {
        boolean agree = binding.ivCheckPrivacyPolicy.isSelected();
        if (!agree) {
            showError(getString(R.string.tip_select_privacy_policy));
            return false;
        }
        if (!NetworkUtils.getInstance().isNetworkAvailable()) {
            showAlphaDismissDialog(2);
            return false;
        }
        return true;
    }

    private boolean emailIsAvailable(String account) {
        // Empty text and text that fails Utils.checkEmail both give the same message.
        if (TextUtils.isEmpty(account) || !Utils.checkEmail(account)) {
            showError(getString(R.string.fb_content_4));
            return false;
        }
        return true;
    }

    private boolean passwordIsAvailable(String pwd, String pwd2) {
        // Empty fields are reported before a mismatch. For example, "abc" and "" gives
        // please_input_pw, not password_inconsistency.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd2)) {
            showError(getString(R.string.please_input_pw));
            return false;
        }
        if (!pwd.equals(pwd2)) {
            showError(getString(R.string.password_inconsistency));
            return false;
        }
        return true;
    }

    @Override
    public void dismissLoading() {
        binding.flProgressP.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {
        // Empty or null messages are dropped. This method also shows the registration-success
        // message, not only errors.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showShort(this, errorMsg);
        }
    }

    @Override
    public void showLoading() {
        binding.flProgressP.setVisibility(View.VISIBLE);
    }

    @Override
    public void getEmailCaptchaSuccess() {
        // The "get captcha" view is relabelled for resending and hidden while the countdown view
        // takes its place.
        binding.tvGetCaptcha.setText(getText(R.string.resend_captcha));
        binding.tvGetCaptcha.setVisibility(View.INVISIBLE);
        // Starts the countdown at 60 seconds and clears any chain still running, so a second
        // success restarts from 60.
        Message sendMessage = handler.obtainMessage(HANDLER_COUNTDOWN, 60, 0);
        handler.removeCallbacksAndMessages(null);
        handler.sendMessage(sendMessage);
    }

    @Override
    public void checkEmailCaptchaSuccess() {
        // The account and password are read from the fields again at this point to build the
        // result.
        showError(getString(R.string.register_successful));
        String account = binding.etEmailAccount.getText().toString();
        String pwd = binding.etPassword.getText().toString();
        Intent intent = new Intent(this, IMIKILoginActivity.class);
        intent.putExtra(REGISTER_ACCOUNT, account);
        intent.putExtra(REGISTER_PASSWORD, pwd);
        // The intent is delivered only as result data, with REGISTER_RESULT_CODE as the result
        // code.
        setResult(REGISTER_RESULT_CODE, intent);
        finish();
    }

    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        builder.create().show();
        // Only type 2 sets a message, which is the no-network text; every caller here passes 2.
        if (type == 2) {
            builder.setMessage(getString(R.string.no_network));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown messages are removed, so handleMessage never updates views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
