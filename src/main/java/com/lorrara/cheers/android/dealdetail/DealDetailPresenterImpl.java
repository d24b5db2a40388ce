/*
 * Turns a Deal into detail sections off the main thread and shows them on the view, keeping each
 * subscription so that destroy can cancel pending work.
 */
package com.lorrara.cheers.android.dealdetail;

import android.content.Context;

import com.lorrara.cheers.android.common.api.Deal;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DealDetailPresenterImpl implements DealDetailPresenter {

    Context context;
    DealDetailView view;
    private CompositeSubscription disposables = new CompositeSubscription();

    DealDetailPresenterImpl(Context context, DealDetailView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void destroy() {
        // Pending mappings are unsubscribed first; nulling the view afterwards lets
        // DetailSubscriber ignore any result already on its way. renderData must not run after
        // this, since view and disposables are then null.
        disposables.clear();
        disposables = null;
        context = null;
        view = null;
    }

    @Override
    public void renderData(Deal deal) {
        // The indicator is turned on here and is turned off only when DetailSubscriber delivers
        // the result.
        view.setProgressIndicator(true);

        Subscription subscription = Observable.just(deal).map(new DealToItemsMapper(this))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailSubscriber(this));

        disposables.add(subscription);
    }
}
