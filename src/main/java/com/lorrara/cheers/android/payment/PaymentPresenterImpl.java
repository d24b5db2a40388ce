/*
 * Drives the payment screen: renderData turns an order into PaymentItem rows on a computation
 * thread and hands them to the view, and pay starts an Alipay or WeChat payment through
 * TruffleApi. Each subscription goes into one CompositeSubscription, which destroy clears before
 * nulling every field, so destroy must be the last call; a later pay or renderData would hit the
 * null subscriptions. Two helpers count and total the in-use coupons of a list.
 */
package com.lorrara.cheers.android.payment;

import android.app.Activity;
import android.content.Context;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.Coupon;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PaymentPresenterImpl implements PaymentPresenter {
    Context context;
    PaymentView view;
    /**
     * Session passed to both TruffleApi queries.
     */
    AccountSession adapter;
    IWXAPI wxApi;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    PaymentPresenterImpl(Context context, PaymentView view, AccountSession adapter, IWXAPI wxApi) {
        this.context = context;
        this.view = view;
        this.adapter = adapter;
        this.wxApi = wxApi;
    }

    @Override
    public void destroy() {
        subscriptions.clear();
        subscriptions = null;
        context = null;
        view = null;
        adapter = null;
        wxApi = null;
    }

    @Override
    public void pay(Activity context, int payType, Order order) {
        // The context parameter shadows the field, so this.context is used for message text below.
        // Pay types other than 0 and 1 do nothing.
        switch (payType) {
            case 1:
                subscriptions.add(
                        TruffleApi.queryAlipayInfo(adapter, order.getId())
                                .subscribe(new AlipaySubscriber(this, context)));
                break;
            case 0:
                // Without the WeChat app, only a message is shown and no request is sent.
                if (!wxApi.isWXAppInstalled()) {
                    view.showMessage(this.context.getString(R.string.error_wx_not_installed));
                } else {
                    view.setProgressIndicator(true);
                    subscriptions.add(
                            TruffleApi.queryWechatPayInfo(adapter, order.getId())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new WechatPaySubscriber(this)));
                }
                break;
        }
    }

    @Override
    public void renderData(Order order) {
        view.setProgressIndicator(true);
        subscriptions.add(
                Observable.just(order)
                        .map(new PaymentItemsMapper(this))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RenderSubscriber(this)));
    }

    /**
     * Counts in-use coupons, skipping the FLAG_NOT_USE entry: with two in-use coupons where one is
     * that entry, it returns 1; an empty list gives 0.
     */
    final int countUsableCoupons(List<Coupon> couponList) {
        int num = 0;
        for (Coupon coupon : couponList) {
            if (coupon.isInUse()) {
                if (!Coupon.FLAG_NOT_USE.equals(coupon.getUniqueId())) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Sums the cent amounts of in-use coupons without excluding FLAG_NOT_USE: in-use 500 and 300
     * plus an unused 1000 give 800.
     */
    final int sumCouponAmount(List<Coupon> couponList) {
        int sum = 0;

        for (Coupon coupon : couponList) {
            if (coupon.isInUse()) {
                sum += coupon.getAmountInCent();
            }
        }

        return sum;
    }
}
