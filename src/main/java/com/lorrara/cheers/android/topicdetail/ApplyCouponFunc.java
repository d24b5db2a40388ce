/*
 * Bridges the apply call to a refetch: call fetches the topic's coupon again with the presenter's
 * account and topic id, then passes the fetched coupon and the incoming code string to
 * CouponCodeFunc.
 */
package com.lorrara.cheers.android.topicdetail;

import com.lorrara.cheers.android.common.api.TopicCoupon;
import com.lorrara.cheers.android.common.api.TruffleApi;

import rx.Single;
import rx.functions.Func1;

class ApplyCouponFunc implements Func1<String, Single<TopicCoupon>> {
    final TopicDetailPresenterImpl presenter;

    ApplyCouponFunc(TopicDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Single<TopicCoupon> call(String code) {
        return TruffleApi.showCoupon(presenter.accountInfo, presenter.topic.getId())
                .flatMap(new CouponCodeFunc(this, code));
    }
}
