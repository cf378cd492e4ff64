package com.yc.gloryfitpro.presenter.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the presenter's pending work; unSubscribe drops it so no result reaches a destroyed view.
 */
public class BasePresenter {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void unSubscribe() {
        subscriptions.clear();
    }
}
