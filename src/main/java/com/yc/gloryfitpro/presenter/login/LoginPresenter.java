/*
 * Logs in by email captcha, by email password, or through a third-party platform, and fetches
 * WeChat tokens first for a WeChat sign-in. Every login path goes through login. On success it
 * stores the server token, keeps the email if one was given, marks the user as logged in and tells
 * the view. Failures reach the view through AccountPresenter.request.
 */
package com.yc.gloryfitpro.presenter.login;

import com.google.gson.JsonObject;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.model.login.LoginModelImpl;
import com.yc.gloryfitpro.ui.view.login.LoginView;

import rx.Observable;

public class LoginPresenter extends AccountPresenter<LoginModelImpl, LoginView> {
    /** Platform code of WeChat (QQ 0, Twitter 3, Facebook 5, Google 7). */
    public static final int PLATFORM_WECHAT = 1;

    public LoginPresenter(LoginModelImpl model, LoginView view) {
        super(model, view);
    }

    public void getEmailCaptcha(String email) {
        request(model.getEmailCaptcha(email), data -> view.getEmailCaptchaSuccess());
    }

    public void loginWithCaptcha(String email, String captcha) {
        login(email, model.loginWithCaptcha(email, captcha));
    }

    public void loginWithPassword(String email, String password) {
        login(email, model.loginWithPassword(email, password));
    }

    /** Logs in with the open id and access token the platform's sign-in saved in SPDao. */
    public void otherLoginGetKeyAndUserInfo(int platform) {
        SPDao sp = SPDao.getInstance();
        // account is null here, so a platform login never saves an email as the user account.
        login(null, model.otherLogin(platform, sp.getOpenID(), sp.getAccessToken()));
    }

    public void saveUserAccount(String account) {
        SPDao.getInstance().setUserAccount(account);
    }

    public void getWechatAccessToken(String code) {
        request(model.getWechatAccessToken(code), data -> {
            // openid and access_token are saved before otherLoginGetKeyAndUserInfo runs, because
            // that method reads them back from SPDao. Reversing the order would log in with the
            // old values.
            SPDao.getInstance().setOpenID(data.get("openid").getAsString());
            SPDao.getInstance().setAccessToken(data.get("access_token").getAsString());
            otherLoginGetKeyAndUserInfo(PLATFORM_WECHAT);
        });
    }

    private void login(String account, Observable<JsonObject> call) {
        request(call, data -> {
            // The answer must carry a token field. The token is stored before setLogin(true) and
            // loginSuccess, so it is in place once the view hears of success.
            SPDao.getInstance().setUserToken(data.get("token").getAsString());
            if (account != null) {
                saveUserAccount(account);
            }
            SPDao.getInstance().setLogin(true);
            view.loginSuccess();
        });
    }
}
