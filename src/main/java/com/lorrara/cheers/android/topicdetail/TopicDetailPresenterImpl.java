/*
 * Drives the topic detail screen. render maps the topic into rows on a computation thread and
 * posts them to the view. showCoupon refetches the coupon, and applyCoupon claims a coupon, then
 * refetches and re-renders. All requests are held in one CompositeSubscription, and the helper
 * subscribers read context, topic, view and accountInfo directly from this presenter. destroy must
 * be the last call, since it sets the view and the subscription set to null.
 */
package com.lorrara.cheers.android.topicdetail;

import android.content.Context;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.DealTopic;
import com.lorrara.cheers.android.common.api.TopicCoupon;
import com.lorrara.cheers.android.common.api.TruffleApi;

import rx.Single;
import rx.subscriptions.CompositeSubscription;

import static rx.android.schedulers.AndroidSchedulers.mainThread;
import static rx.schedulers.Schedulers.computation;

public class TopicDetailPresenterImpl implements TopicDetailPresenter {

    Context context;
    DealTopic topic;
    TopicDetailView view;
    AccountSession accountInfo;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    TopicDetailPresenterImpl(Context context,
                             AccountSession accountInfo,
                             DealTopic topic,
                             TopicDetailView view) {
        this.context = context;
        this.topic = topic;
        this.view = view;
        this.accountInfo = accountInfo;
    }

    @Override
    public void render(TopicCoupon coupon, boolean couponChanged) {
        subscriptions.add(
                Single.just(topic)
                        .map(new DealTopicToItemsMapper(this, coupon))
                        .subscribeOn(computation())
                        .observeOn(mainThread())
                        .subscribe(new ContentSubscriber(this, couponChanged))
        );
    }

    @Override
    public void applyCoupon(String couponCode) {
        // The card stays disabled until ApplyCouponSubscriber re-enables it, which it does on
        // either outcome.
        view.setProgressIndicator(true);
        view.setCouponCardEnabled(false);
        // The error mapping comes before flatMap, so an already-got error still leads to a coupon
        // refetch, while every other error skips straight to the subscriber.
        subscriptions.add(
                TruffleApi.applyCoupon(accountInfo, couponCode)
                        .onErrorResumeNext(new ErrorToCodeMessageFunc(this))
                        .flatMap(new ApplyCouponFunc(this))
                        .observeOn(mainThread())
                        .subscribe(new ApplyCouponSubscriber(this))
        );
    }

    @Override
    public void showCoupon() {
        view.setProgressIndicator(true);
        view.setCouponCardEnabled(false);
        subscriptions.add(
                TruffleApi.showCoupon(accountInfo, topic.getId())
                        .observeOn(mainThread())
                        .subscribe(new ShowCouponSubscriber(this))
        );
    }

    @Override
    public void loginIn() {
        view.gotoLoginIn();
    }

    @Override
    public void destroy() {
        // clear unsubscribes every pending request before the shared references are dropped.
        subscriptions.clear();
        subscriptions = null;
        accountInfo = null;
        view = null;
    }

}
