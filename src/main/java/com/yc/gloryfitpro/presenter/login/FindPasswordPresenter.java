/*
 * Drives the three steps of password recovery through AccountPresenter.request: a captcha is sent
 * only to an email that is already registered, a captcha can be checked on its own, and the
 * password is reset with email, captcha and new password. Each success goes to a different view
 * callback.
 */
package com.yc.gloryfitpro.presenter.login;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.model.login.FindPasswordModelImpl;
import com.yc.gloryfitpro.ui.view.login.FindPasswordView;

public class FindPasswordPresenter extends AccountPresenter<FindPasswordModelImpl, FindPasswordView> {

    public FindPasswordPresenter(FindPasswordModelImpl model, FindPasswordView view) {
        super(model, view);
    }

    public void checkEmailIsExistAndSendCaptcha(String email) {
        // With registered true, an email that is not registered ends in a Refusal that shows
        // email_not_registered and sends no captcha.
        request(ifRegistered(email, true, R.string.email_not_registered, model.getEmailCaptcha(email)),
                data -> view.getEmailCaptchaSuccess());
    }

    public void onlyCheckEmailCaptcha(String email, String captcha) {
        request(model.checkEmailCaptcha(email, captcha), data -> view.onlyCheckEmailCaptchaSuccess());
    }

    public void findPassword(String email, String captcha, String password) {
        request(model.resetPassword(email, captcha, password), data -> view.checkEmailCaptchaSuccess());
    }
}
