/*
 * Registers a new email. Both the captcha request and the registration run only when isEmailExist
 * reports the email as unregistered; otherwise the view shows email_already_registered.
 * checkEmailIsExistAndRegister checks again when the form is submitted.
 */
package com.yc.gloryfitpro.presenter.login;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.model.login.RegisterModelImpl;
import com.yc.gloryfitpro.ui.view.login.RegisterView;

public class RegisterPresenter extends AccountPresenter<RegisterModelImpl, RegisterView> {

    public RegisterPresenter(RegisterModelImpl model, RegisterView view) {
        super(model, view);
    }

    public void checkEmailIsExistAndSendCaptcha(String email) {
        request(ifRegistered(email, false, R.string.email_already_registered, model.getEmailCaptcha(email)),
                data -> view.getEmailCaptchaSuccess());
    }

    public void checkEmailIsExistAndRegister(String email, String captcha, String password) {
        request(ifRegistered(email, false, R.string.email_already_registered, model.register(email, captcha, password)),
                data -> view.checkEmailCaptchaSuccess());
    }
}
