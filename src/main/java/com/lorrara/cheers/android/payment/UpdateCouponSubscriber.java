/*
 * Handles the server's answer to CouponPresenterImpl.updateCoupon on the main thread, undoing the
 * progress state it set and telling the view the outcome. Nothing happens once destroy() has
 * cleared the view.
 */
package com.lorrara.cheers.android.payment;

import com.lorrara.api.MEBusinessException;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.format.ErrorMessages;

import rx.SingleSubscriber;

class UpdateCouponSubscriber extends SingleSubscriber<Order> {
    final CouponPresenterImpl presenter;

    UpdateCouponSubscriber(CouponPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            presenter.view.setRightTextButtonEnable(true);
            String errorMessage;
            // A business error carries a code that ErrorMessages turns into a message; any other
            // failure shows the generic retry hint.
            if (e instanceof MEBusinessException) {
                String errorCode = ((MEBusinessException) e).code;
                errorMessage = ErrorMessages.code2message(presenter.context, errorCode);
            } else {
                errorMessage = presenter.context.getString(R.string.retry_hint);
            }
            presenter.view.showError(errorMessage);
        }
    }

    @Override
    public void onSuccess(Order order) {
        if (presenter.view != null) {
            // The returned order is pushed to the application before useSuccess, and on this path
            // the right button stays disabled.
            TruffleApplication.from(presenter.context).refreshOrderTransaction(order);
            presenter.view.setProgressIndicator(false);
            presenter.view.useSuccess();
        }
    }
}
