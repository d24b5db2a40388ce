/*
 * Receives the refund result on the main thread, clears the progress indicator and toasts a
 * message about the outcome.
 */
package com.lorrara.cheers.android.orderdetail;

import com.lorrara.api.MEBusinessException;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.format.ErrorMessages;

import rx.SingleSubscriber;

class RefundSubscriber extends SingleSubscriber<Order> {

    final OrderDetailPresenterImpl presenter;

    RefundSubscriber(OrderDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        // After destroy() the view is null and the result is dropped; context, which is also
        // nulled then, is used only inside this check.
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            String message;
            // A business error shows the message for its code; any other failure shows the retry
            // hint.
            if (e instanceof MEBusinessException) {
                MEBusinessException exception = (MEBusinessException) e;
                message = ErrorMessages.code2message(presenter.context, exception.code);
            } else {
                message = presenter.context.getString(R.string.retry_hint);
            }
            presenter.view.toastMessage(message);
        }
    }

    @Override
    public void onSuccess(Order order) {
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            // renderData turns the indicator back on and fetches the order by id again, so the
            // rows reflect the refunded state.
            presenter.renderData(order);
            presenter.view.toastMessage(presenter.context.getString(R.string.refund_ok));
        }
    }

}
