/*
 * Receives the end of the apply-coupon chain on the main thread and updates the screen. Both
 * callbacks hide the progress indicator and re-enable the coupon card. An error shows a toast; a
 * success may toast and then re-renders the list. After destroy has set the presenter's view to
 * null, each callback does nothing, so a late result is dropped.
 */
package com.lorrara.cheers.android.topicdetail;

import com.lorrara.api.MEBusinessException;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.TopicCoupon;
import com.lorrara.cheers.android.common.format.ErrorMessages;

import rx.SingleSubscriber;

class ApplyCouponSubscriber extends SingleSubscriber<TopicCoupon> {

    final TopicDetailPresenterImpl presenter;

    ApplyCouponSubscriber(TopicDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            presenter.view.setCouponCardEnabled(true);
            String message;
            // A business error carries a code that ErrorMessages turns into text; any other
            // throwable gets the generic retry_hint string.
            if(e instanceof MEBusinessException) {
                MEBusinessException be = (MEBusinessException) e;
                message = ErrorMessages.code2message(presenter.context, be.code);
            } else {
                message = presenter.context.getString(R.string.retry_hint);
            }
            presenter.view.toast(message);
        }
    }
    @Override
    public void onSuccess(TopicCoupon coupon) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            presenter.view.setCouponCardEnabled(true);
            // When CouponCodeFunc flagged the coupon as already got, the success toast is skipped,
            // but the card is still re-rendered below.
            if (!coupon.fetchAlreadyGot()) {
                presenter.view.toast(presenter.context.getString(R.string.topic_coupon_get_success));
            }
            // Re-renders with couponChanged set to true, using the refetched coupon.
            presenter.render(coupon, true);
        }
    }
}
