/*
 * Runs a two-step password reset, switched by isCaptchaType. In step one the user enters an email,
 * requests a captcha and submits both for verification; onlyCheckEmailCaptchaSuccess then moves to
 * step two, which locks the email field and asks for the new password twice. Submitting sends the
 * email, captcha and password to findPassword, and checkEmailCaptchaSuccess returns the account
 * and password to the login screen as the activity result. A main-thread Handler runs the
 * 60-second resend countdown, and back navigation returns from step two to step one before
 * leaving.
 */
package com.yc.gloryfitpro.ui.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityFindPasswordBinding;
import com.yc.gloryfitpro.model.login.FindPasswordModelImpl;
import com.yc.gloryfitpro.presenter.login.FindPasswordPresenter;
import com.yc.gloryfitpro.ui.activity.base.BaseActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIPrivacyPolicyActivity;
import com.yc.gloryfitpro.ui.activity.main.mine.IMIKIUserAgreementActivity;
import com.yc.gloryfitpro.ui.dialog.CustomAutoQuitDialog;
import com.yc.gloryfitpro.ui.view.login.FindPasswordView;
import com.yc.gloryfitpro.utils.NetworkUtils;
import com.yc.gloryfitpro.utils.ToastUtils;
import com.yc.gloryfitpro.utils.Utils;

public class IMIKIFindPasswordActivity extends BaseActivity<ActivityFindPasswordBinding, FindPasswordPresenter> implements FindPasswordView {
    private TextWatcher textWatcher;

    /**
     * Message code for countdown ticks; arg1 carries the seconds still to show.
     */
    private final int HANDLER_COUNTDOWN = 101;
    // true：填写邮箱和验证码的步骤；false：填写新密码的步骤
    private boolean isCaptchaType = true;

    public IMIKIFindPasswordActivity() {
    }

    /**
     * Each tick shows the remaining seconds, then posts itself again one second later with arg1
     * lowered by one. Starting at 60, the label goes 60s, 59s … 1s, and the tick that reaches 0
     * hides the countdown, shows the get-captcha button again and presets the label to 60s.
     * Clearing the queue before each post keeps only one countdown chain alive, even when
     * getEmailCaptchaSuccess restarts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_COUNTDOWN:
                    int time = msg.arg1;
                    if (time == 0) {
                        binding.tvGetCaptcha.setVisibility(View.VISIBLE);
                        binding.tvGetCaptchaCountdown.setVisibility(View.INVISIBLE);
                        String capStr = getString(R.string.resend_captcha) + "(" + 60 + "s)";
                        binding.tvGetCaptchaCountdown.setText(capStr);
                        return;
                    } else {
                        binding.tvGetCaptchaCountdown.setVisibility(View.VISIBLE);
                        String capStr = getString(R.string.resend_captcha) + "(" + time + "s)";
                        binding.tvGetCaptchaCountdown.setText(capStr);
                    }
                    time--;
                    Message handlerMsg = obtainMessage(HANDLER_COUNTDOWN, time, 0);
                    handler.removeCallbacksAndMessages(null);
                    handler.sendMessageDelayed(handlerMsg, 1000);
                    break;
            }
        }
    };

    @Override
    public void init() {
        addClickListener(R.id.iv_back, R.id.tv_get_captcha, R.id.but_confirm, R.id.tv_to_login_with_password,
                R.id.tv_privacy_policy_txt, R.id.tv_user_agreement_txt);

        initView();
        addTextChangedListener();
    }

    /**
     * Rebuilds the screen for the current step by showing either the captcha group or the password
     * group. The email field is editable only in step one, so the address verified there is the
     * one submitted with the new password.
     */
    private void initView() {
        if (isCaptchaType) {
            binding.tvFindPasswordValue.setText(getString(R.string.click_to_email_captcha));
            binding.butConfirm.setText(getString(R.string.next_step));
            binding.clFindCaptchaP.setVisibility(View.VISIBLE);
            binding.clFindPasswordP.setVisibility(View.GONE);
        } else {
            binding.tvFindPasswordValue.setText(getString(R.string.new_password_keep_consistent));
            binding.butConfirm.setText(getString(R.string.txt_confirm));
            binding.clFindCaptchaP.setVisibility(View.GONE);
            binding.clFindPasswordP.setVisibility(View.VISIBLE);
        }
        binding.etEmailAccount.setEnabled(isCaptchaType);
        setButtonUi();
    }

    @Override
    public FindPasswordPresenter getPresenter() {
        return new FindPasswordPresenter(new FindPasswordModelImpl(), this);
    }

    /**
     * The back arrow in step two returns to step one instead of leaving, and the typed fields are
     * kept. Network-dependent actions check connectivity first and show the no-network dialog when
     * it is missing. setButtonUi runs after every click to refresh the confirm button for the
     * current step.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            if (isCaptchaType) {
                finish();
            } else {
                isCaptchaType = true;
                initView();
            }
        } else if (v.getId() == R.id.tv_get_captcha) {
            if (networkAvalible())
                checkEmailIsExistAndSendCaptcha();
        } else if (v.getId() == R.id.but_confirm) {
            if (networkAvalible())
                butConfirmEvent();
        } else if (v.getId() == R.id.tv_to_login_with_password) {
            finish();
        } else if (v.getId() == R.id.tv_privacy_policy_txt) {//隐私政策
            if (NetworkUtils.getInstance().isNetworkAvailable()) {
                Intent intent = new Intent(this, IMIKIPrivacyPolicyActivity.class);
                startActivity(intent);
            } else {
                showAlphaDismissDialog(2);
            }
        } else if (v.getId() == R.id.tv_user_agreement_txt) {//用户协议
            if (NetworkUtils.getInstance().isNetworkAvailable()) {
                Intent intent = new Intent(this, IMIKIUserAgreementActivity.class);
                startActivity(intent);
            } else {
                showAlphaDismissDialog(2);
            }
        }
        setButtonUi();
    }

    /**
     * A single watcher is shared by all four inputs, so an edit in any of them re-evaluates the
     * confirm button.
     */
    private void addTextChangedListener() {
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
     * Only dims the confirm button to 40% opacity when a field the current step needs is empty;
     * the button is not disabled, so the check methods still validate on click. Step one needs the
     * email and captcha; step two needs the email and both passwords.
     */
    private void setButtonUi() {
        String account = binding.etEmailAccount.getText().toString();
        String veriCode = binding.etCaptcha.getText().toString();
        String pwd = binding.etPassword.getText().toString();
        String pwd2 = binding.etPassword2.getText().toString();
        if (isCaptchaType) {//只显示邮箱、验证码的界面
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(veriCode)) {
                binding.butConfirm.setAlpha(0.4f);
            } else {
                binding.butConfirm.setAlpha(1f);
            }
        } else {
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd2)) {
                binding.butConfirm.setAlpha(0.4f);
            } else {
                binding.butConfirm.setAlpha(1f);
            }
        }
    }

    /**
     * Step one only verifies the captcha; step two submits the reset.
     */
    private void butConfirmEvent() {
        if (isCaptchaType) {
            checkAccountAndCaptcha();
        } else {
            checkEmailCaptcha();
        }
    }

    private void checkEmailIsExistAndSendCaptcha() {
        String account = binding.etEmailAccount.getText().toString();
        //检测邮箱规则
        if (!emailIsAvailable(account))
            return;

        mPresenter.checkEmailIsExistAndSendCaptcha(account);
    }

    /**
     * Checks the email format, then that the captcha is non-empty, toasting and stopping at the
     * first failure; the presenter reports success through onlyCheckEmailCaptchaSuccess.
     */
    private void checkAccountAndCaptcha() {
        String account = binding.etEmailAccount.getText().toString();
        String code = binding.etCaptcha.getText().toString();
        //检测邮箱规则
        if (!emailIsAvailable(account))
            return;

        if (TextUtils.isEmpty(code)) {
            showError(getString(R.string.captcha_is_empty));
            return;
        }

        mPresenter.onlyCheckEmailCaptcha(account, code);
    }

    /**
     * Reuses the email and captcha from step one, which the hidden fields still hold. The checks
     * run in order (email, password match, captcha), so only the first failing rule is shown.
     */
    private void checkEmailCaptcha() {
        String account = binding.etEmailAccount.getText().toString();
        String code = binding.etCaptcha.getText().toString();
        String pwd = binding.etPassword.getText().toString();
        String pwd2 = binding.etPassword2.getText().toString();

        //检测邮箱规则
        if (!emailIsAvailable(account))
            return;

        //前后两次密码是否一致
        if (!passwordIsAvailable(pwd, pwd2))
            return;

        if (TextUtils.isEmpty(code)) {
            showError(getString(R.string.captcha_is_empty));
            return;
        }

        mPresenter.findPassword(account, code, pwd);
    }

    private boolean emailIsAvailable(String account) {
        if (TextUtils.isEmpty(account) || !Utils.checkEmail(account)) {
            showError(getString(R.string.fb_content_4));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Emptiness is checked before equality: "abc" with "" fails with the empty message, while
     * "abc" with "abd" fails with the inconsistency message.
     */
    private boolean passwordIsAvailable(String pwd, String pwd2) {
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd2)) {
            showError(getString(R.string.please_input_pw));
            return false;
        } else if (!pwd.equals(pwd2)) {
            showError(getString(R.string.password_inconsistency));
            return false;
        } else {
            return true;
        }
    }

    private boolean networkAvalible() {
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

    /**
     * Null or empty messages are ignored; checkEmailCaptchaSuccess also uses this to show its
     * success text.
     */
    @Override
    public void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(this, message);
        }
    }

    @Override
    public void showLoading() {
        binding.flProgressP.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the get-captcha button and starts the countdown at 60; the handler shows the button
     * again when the count reaches zero.
     */
    @Override
    public void getEmailCaptchaSuccess(){
        binding.tvGetCaptcha.setText(getText(R.string.resend_captcha));
        binding.tvGetCaptcha.setVisibility(View.INVISIBLE);
        Message msg = handler.obtainMessage(HANDLER_COUNTDOWN, 60, 0);
        handler.removeCallbacksAndMessages(null);
        handler.sendMessage(msg);
    }

    /**
     * Moves to step two and keeps what was typed in step one.
     */
    @Override
    public void onlyCheckEmailCaptchaSuccess() {
        isCaptchaType = false;
        initView();
    }

    /**
     * Hands the email and new password back to the caller so the login screen can fill them in,
     * then closes.
     */
    @Override
    public void checkEmailCaptchaSuccess() {
        showError(getString(R.string.find_password_success));
        String userName = binding.etEmailAccount.getText().toString();
        String userPwd = binding.etPassword.getText().toString();
        Intent intent = new Intent(this, IMIKILoginActivity.class);
        intent.putExtra(RegisterActivity.REGISTER_ACCOUNT, userName);
        intent.putExtra(RegisterActivity.REGISTER_PASSWORD, userPwd);
        // REGISTER_RESULT_CODE carries the email and new password under REGISTER_ACCOUNT and
        // REGISTER_PASSWORD for the login screen.
        setResult(RegisterActivity.REGISTER_RESULT_CODE, intent);
        finish();
    }

    /**
     * Only type 2 adds a message, the no-network text.
     */
    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        builder.create().show();
        if (type == 2) {//无网络
            builder.setMessage(getString(R.string.no_network));
        }
    }

    /**
     * The back key mirrors the back arrow: it leaves from step one and returns to step one from
     * step two. In both cases the event is not passed to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCaptchaType) {
                finish();
            } else {
                isCaptchaType = true;
                initView();
            }
            return false;//返回false用来拦截KEYCODE_BACK事件
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Drops pending countdown ticks so that none run against the views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
