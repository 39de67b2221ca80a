package com.belletia.aawork.mvp.Contract;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base of the Contract-style screens: holds the view and the model, and the
 * subscriptions that detach() cancels.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected V mView;
    protected M mModel;
    private CompositeSubscription mSubscriptions;

    /**
     * Created on first add, and again after detach(), so a presenter that never subscribes
     * allocates nothing.
     */
    protected void addSubscribe(Subscription subscription) {
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    public void detach() {
        if (mSubscriptions != null) {
            // A CompositeSubscription cancels anything added after unsubscribe() at once, so it is
            // dropped and the next addSubscribe starts a new one.
            mSubscriptions.unsubscribe();
            mSubscriptions = null;
        }
        // Only the view is released; mModel is kept.
        mView = null;
    }
}
