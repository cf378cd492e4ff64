package com.yc.gloryfitpro.ui.view.login;

/**
 * What the account screens show while they talk to the account server.
 */
public interface AccountView {
    void showLoading();

    void dismissLoading();

    /** A server refusal arrives here with its message. */
    void showError(String msg);

    void getEmailCaptchaSuccess();
}
