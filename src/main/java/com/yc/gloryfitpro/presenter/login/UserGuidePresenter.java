package com.yc.gloryfitpro.presenter.login;

import com.yc.gloryfitpro.log.IMIKIUteLog;
import com.yc.gloryfitpro.model.login.UserGuideModelImpl;
import com.yc.gloryfitpro.presenter.base.BasePresenter;
import com.yc.gloryfitpro.ui.view.login.UserGuideView;

public class UserGuidePresenter extends BasePresenter {
    private final UserGuideModelImpl model;

    public UserGuidePresenter(UserGuideModelImpl model, UserGuideView view) {
        this.model = model;
    }

    /**
     * The guide closes right after calling this, so the upload is not one of the subscriptions
     * that unSubscribe drops: it has no result for the view and must still reach the server.
     */
    public void updateUserInfo() {
        model.updateUserInfo().subscribe(data -> IMIKIUteLog.i("updateUserInfo ok"),
                e -> IMIKIUteLog.e("updateUserInfo failed: " + e));
    }
}
