/*
 * Second step of the apply chain: if the code that reached ApplyCouponFunc equals the CODE_110004
 * resource text, the refetched coupon gets its already-got flag set. In either case that same
 * coupon goes on to the subscriber.
 */
package com.lorrara.cheers.android.topicdetail;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.TopicCoupon;

import rx.Single;
import rx.functions.Func1;

class CouponCodeFunc implements Func1<TopicCoupon, Single<? extends TopicCoupon>> {
    final ApplyCouponFunc applyCouponFunc;
    final String code;

    CouponCodeFunc(ApplyCouponFunc applyCouponFunc, String code) {
        this.applyCouponFunc = applyCouponFunc;
        this.code = code;
    }

    @Override
    public Single<? extends TopicCoupon> call(TopicCoupon topicCoupon) {
        // marks the coupon when the apply call reported it as already taken
        if(code.equals(applyCouponFunc.presenter.context.getString(R.string.CODE_110004))) {
            topicCoupon.generateAlreadyGot(true);
        }
        return Single.just(topicCoupon);
    }
}
