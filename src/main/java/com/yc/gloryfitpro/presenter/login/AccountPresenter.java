package com.yc.gloryfitpro.presenter.login;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.model.login.AccountModel;
import com.yc.gloryfitpro.presenter.base.BasePresenter;
import com.yc.gloryfitpro.ui.view.login.AccountView;
import com.yc.gloryfitpro.utils.StringUtil;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shared by the login, register and find-password presenters: a request shows the loading view,
 * and its answer reaches the view on the main thread (dropped once unSubscribe has run).
 */
public abstract class AccountPresenter<M extends AccountModel, V extends AccountView> extends BasePresenter {
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);
    protected final M model;
    protected final V view;

    protected AccountPresenter(M model, V view) {
        this.model = model;
        this.view = view;
    }

    protected void request(Observable<JsonObject> call, Action1<JsonObject> success) {
        view.showLoading();
        addSubscription(call.observeOn(MAIN).subscribe(data -> {
            view.dismissLoading();
            success.call(data);
        }, e -> {
            view.dismissLoading();
            view.showError(e instanceof AccountModel.Refusal ? e.getMessage()
                    : StringUtil.getInstance().getStringResources(R.string.request_failed));
        }));
    }

    /**
     * Runs next only when the email's being registered is as wanted, else refuses with the message.
     */
    protected Observable<JsonObject> ifRegistered(String email, boolean registered, int refusal, Observable<JsonObject> next) {
        return model.isEmailExist(email).flatMap(exist -> exist == registered ? next
                : Observable.error(new AccountModel.Refusal(StringUtil.getInstance().getStringResources(refusal))));
    }
}
