/*
 * Receives the new-reservation result on the main thread for the presenter; both callbacks do
 * nothing once the presenter's view is null after destroy.
 */
package com.lorrara.cheers.android.reservation;

import com.lorrara.api.MEBusinessException;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.Reservation;
import com.lorrara.cheers.android.common.format.ErrorMessages;

import rx.SingleSubscriber;

class ReservationSubscriber extends SingleSubscriber<Reservation> {

  final ReservationPresenterImpl presenter;

  ReservationSubscriber(ReservationPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(Throwable e) {
    if (presenter.view != null) {
      String error;
      // Business errors show a message looked up from their code; any other failure shows the
      // generic retry hint string.
      if (e instanceof MEBusinessException) {
        error = ErrorMessages.code2message(presenter.context,
            ((MEBusinessException) e).code);
      } else {
        error = presenter.context.getString(R.string.retry_hint);
      }
      presenter.view.showError(error);
    }
  }

  @Override
  public void onSuccess(Reservation reservation) {
    if (presenter.view != null) {
      // The order gets the returned reservation before the view is notified of success.
      presenter.order.setReservation(reservation);
      presenter.view.newReservationSuccess();
    }
  }
}
