/*
 * Holds the reservation being edited and the calls that change or submit it. The count methods
 * change the people count in place and return the new value for display. The API calls deliver
 * their results on the main thread to subscribers that read this presenter's view, context and
 * order.
 */
package com.lorrara.cheers.android.reservation;

import android.content.Context;

import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.Reservation;
import com.lorrara.cheers.android.common.api.TruffleApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ReservationPresenterImpl implements ReservationPresenter {

  private CompositeSubscription subscriptions = new CompositeSubscription();

  Context context;

  ReservationView view;

  Order order;

  private AccountSession session;

  private Reservation reservation;

  ReservationPresenterImpl(Context context, ReservationView view, AccountSession session,
      Reservation reservation, Order order) {
    this.context = context;
    this.view = view;
    this.session = session;
    this.reservation = reservation;
    this.order = order;
  }

  @Override
  public int addCount() {
    // Add and remove do not clamp: 5 becomes 6 or 4, and any limit must come from the caller.
    reservation.setPeopleCount(reservation.getPeopleCount() + 1);
    return reservation.getPeopleCount();
  }

  @Override
  public int removeCount() {
    reservation.setPeopleCount(reservation.getPeopleCount() - 1);
    return reservation.getPeopleCount();
  }

  @Override
  public void updateCount(int count) {
    reservation.setPeopleCount(count);
  }

  @Override
  public void newReservation(Reservation reservation) {
    // The request sends the reservation passed in, not the field, so the caller chooses which
    // object is submitted.
    subscriptions.add(TruffleApi.newReservation(this.session, reservation)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ReservationSubscriber(this)));
  }

  @Override
  public void cancelReservation(Reservation reservation) {
    subscriptions.add(
        TruffleApi.cancelReservation(this.session, reservation.getOrderUniqueId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ReservationResultSubscriber(this)));
  }

  @Override
  public void destroy() {
    // destroy must be the last call: subscriptions becomes null, so adding a request afterwards
    // throws a NullPointerException, and the null view makes subscribers skip the screen.
    subscriptions.clear();
    subscriptions = null;
    view = null;
    session = null;
  }
}
