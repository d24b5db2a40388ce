/*
 * Loads and shows one order's detail. renderData fetches the order by id, maps it to rows with
 * OrderToItemsMapper, and delivers them on the main thread to RenderDataSubscriber. refund cancels
 * the order and hands the result to RefundSubscriber. Every subscription is collected so destroy()
 * can cut it off, and the helpers read this object's view, context and orderClosed directly.
 */
package com.lorrara.cheers.android.orderdetail;

import android.content.Context;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.TruffleApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

class OrderDetailPresenterImpl implements OrderDetailPresenter {

    Context context;
    OrderDetailView view;
    private AccountSession session;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Only the mapper sets this, and only to true; RenderDataSubscriber reads it to hide the
     * action bar.
     */
    boolean orderClosed = false;

    OrderDetailPresenterImpl(Context context, OrderDetailView view, AccountSession session) {
        this.context = context;
        this.view = view;
        this.session = session;
    }

    @Override
    public void destroy() {
        // Unsubscribes pending requests before the fields go null; no method may be called
        // afterwards.
        subscriptions.clear();
        subscriptions = null;
        context = null;
        view = null;
        session = null;
    }

    @Override
    public void renderData(Order order) {
        view.setProgressIndicator(true);
        subscriptions.add(TruffleApi.showDetail(session, order.getId())
                .map(new OrderToItemsMapper(this))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RenderDataSubscriber(this)));
    }

    @Override
    public void refund(final Order order) {
        view.setProgressIndicator(true);
        subscriptions.add(TruffleApi.cancel(session, order.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefundSubscriber(this)));
    }

}
