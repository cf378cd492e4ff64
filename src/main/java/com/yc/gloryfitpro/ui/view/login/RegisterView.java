package com.yc.gloryfitpro.ui.view.login;

public interface RegisterView extends AccountView {
    /** The server accepted the captcha and saved the account (or its new password). */
    void checkEmailCaptchaSuccess();
}
