/*
 * Handles a click on a coupon card. It reads the TopicDetailItem stored as the tag of the holder's
 * status view and uses the coupon's status to choose what happens: the coupon is applied by its
 * unique id, or login is started.
 */
package com.lorrara.cheers.android.topicdetail;

import com.lorrara.cheers.android.common.api.TopicCoupon;

import rx.functions.Action1;

class CouponClickAction implements Action1<Void> {

    final TopicDetailAdapter adapter;
    final CouponViewHolder holder;

    CouponClickAction(TopicDetailAdapter adapter, CouponViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void call(Void aVoid) {
        // With no tag the click is ignored, and any status other than the two checked below is
        // ignored as well.
        TopicDetailItem item = (TopicDetailItem) holder.status.getTag();
        if(item != null) {
            // status 0: coupon can be applied, status 4: user is not logged in
            if(item.coupon.getStatus() == TopicCoupon.COUPON_STATUS_GET) {
                adapter.presenter.applyCoupon(item.coupon.getUniqueId());
            } else if(item.coupon.getStatus() == TopicCoupon.COUPON_STATUS_LOGIN_OUT) {
                adapter.presenter.loginIn();
            }
        }
    }
}
