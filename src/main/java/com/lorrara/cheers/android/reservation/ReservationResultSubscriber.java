/*
 * Receives the single result of a reservation request and reports it to the presenter's view,
 * storing the returned reservation on the order when the request succeeds.
 */
package com.lorrara.cheers.android.reservation;

import com.lorrara.api.MEBusinessException;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.Reservation;
import com.lorrara.cheers.android.common.format.ErrorMessages;

import rx.SingleSubscriber;

class ReservationResultSubscriber extends SingleSubscriber<Reservation> {
    final ReservationPresenterImpl presenter;

    ReservationResultSubscriber(ReservationPresenterImpl presenterImpl) {
        this.presenter = presenterImpl;
    }

    @Override
    public void onSuccess(Reservation reservation) {
        // With a null view there is nothing to report to, so the result is dropped; the same holds
        // for errors.
        if (presenter.view != null) {
            presenter.order.setReservation(reservation);
            presenter.view.cancelReservationSuccess();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            final String msg;
            // Business errors map their code to a message; any other failure gets the generic
            // retry hint.
            if (e instanceof MEBusinessException) {
                MEBusinessException ex = (MEBusinessException) e;
                msg = ErrorMessages.code2message(presenter.context, ex.code);
            } else {
                msg = presenter.context.getString(R.string.retry_hint);
            }
            presenter.view.showError(msg);
        }
    }
}
