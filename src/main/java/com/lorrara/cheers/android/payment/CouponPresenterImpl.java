/*
 * Drives the coupon chooser. renderContent maps the held order into rows off the main thread and
 * shows them, and updateCoupon sends the selected coupon ids to the server. Every subscription
 * goes into one CompositeSubscription that destroy() clears. destroy() also nulls the view, which
 * the subscribers check before using it, and neither method may be called after destroy().
 */
package com.lorrara.cheers.android.payment;

import android.content.Context;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.TruffleApi;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CouponPresenterImpl implements CouponPresenter {
    Context context;
    AccountSession api;
    Order order;
    CouponChooserView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public CouponPresenterImpl(Context context, AccountSession api, CouponChooserView view, Order order) {
        this.context = context;
        this.api = api;
        this.view = view;
        this.order = order;
    }

    @Override
    public void renderContent() {
        // The mapper reads the context now, on the calling thread, before the work moves to the
        // computation scheduler.
        subscriptions.add(Observable.just(order)
                .map(new CouponListMapper(this))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CouponListSubscriber(this)));
    }

    @Override
    public void updateCoupon(Order order, List<String> selectCid) {
        // The progress indicator stays on and the right button stays disabled until
        // UpdateCouponSubscriber answers. The request uses the order passed in, not the held one.
        view.setProgressIndicator(true);
        view.setRightTextButtonEnable(false);
        subscriptions.add(TruffleApi.updateCoupon(api, order.getId(), selectCid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateCouponSubscriber(this)));
    }

    @Override
    public void destroy() {
        context = null;
        api = null;
        view = null;
        order = null;
        subscriptions.clear();
        subscriptions = null;
    }
}
