/*
 * RegisterView callbacks plus one for a captcha check that succeeds on its own.
 */
package com.yc.gloryfitpro.ui.view.login;

public interface FindPasswordView extends RegisterView {
    void onlyCheckEmailCaptchaSuccess();
}
