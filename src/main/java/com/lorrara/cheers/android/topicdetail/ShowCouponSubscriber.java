/*
 * Receives the coupon fetched by showCoupon on the main thread and re-renders with couponChanged
 * false. On failure it renders with a null coupon, so the card falls back to the topic's own
 * coupon. Both paths hide progress and re-enable the card, and do nothing once the view is
 * cleared.
 */
package com.lorrara.cheers.android.topicdetail;

import com.lorrara.cheers.android.common.api.TopicCoupon;

import rx.SingleSubscriber;

class ShowCouponSubscriber extends SingleSubscriber<TopicCoupon> {

    final TopicDetailPresenterImpl presenter;

    ShowCouponSubscriber(TopicDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        if(presenter.view != null) {
            presenter.render(null, false);
            presenter.view.setProgressIndicator(false);
            presenter.view.setCouponCardEnabled(true);
        }
    }

    @Override
    public void onSuccess(TopicCoupon coupon) {
        if(presenter.view != null) {
            presenter.render(coupon, false);
            presenter.view.setProgressIndicator(false);
            presenter.view.setCouponCardEnabled(true);
        }
    }
}
