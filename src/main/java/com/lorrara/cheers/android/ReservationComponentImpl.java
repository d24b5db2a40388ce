/*
 * Wires the reservation screen inside an order flow. ReservationModule turns the parent's Order
 * into a Reservation and a stream of ReservationItem lists, supplies the view, and wraps the
 * presenter implementation. That implementation also gets the application context and
 * AccountSession. Everything except the adapter is scoped, so one component holds one Reservation,
 * one item Observable and one presenter. These are handed to the ReservationActivity injector
 * together with a new LinearLayoutManager per injection.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.common.api.Reservation;
import com.lorrara.cheers.android.reservation.ReservationActivity;
import com.lorrara.cheers.android.reservation.ReservationActivityMembersInjector;
import com.lorrara.cheers.android.reservation.ReservationAdapter;
import com.lorrara.cheers.android.reservation.ReservationAdapter_Factory;
import com.lorrara.cheers.android.reservation.ReservationComponent;
import com.lorrara.cheers.android.reservation.ReservationItem;
import com.lorrara.cheers.android.reservation.ReservationModule;
import com.lorrara.cheers.android.reservation.ReservationModule_ProvidePresenterFactory;
import com.lorrara.cheers.android.reservation.ReservationModule_ProvideReservationFactory;
import com.lorrara.cheers.android.reservation.ReservationModule_ProvideReservationItemsObservableFactory;
import com.lorrara.cheers.android.reservation.ReservationModule_ProvideViewFactory;
import com.lorrara.cheers.android.reservation.ReservationPresenter;
import com.lorrara.cheers.android.reservation.ReservationPresenterFactory;
import com.lorrara.cheers.android.reservation.ReservationPresenterImpl;
import com.lorrara.cheers.android.reservation.ReservationView;

import java.util.List;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;
import rx.Observable;

final class ReservationComponentImpl implements ReservationComponent {
    final OrderComponentImpl orderComponent;
    private final ReservationModule module;

    /**
     * Built from the parent's orderProvider, so this component sees the Order of the
     * OrderComponentImpl that created it, not one that replaces it later.
     */
    private Provider<Reservation> reservationProvider;
    private Provider<Observable<List<ReservationItem>>> reservationsProvider;
    private Provider<ReservationView> viewProvider;
    private Provider<ReservationPresenterImpl> presenterImplProvider;
    private Provider<ReservationPresenter> presenterProvider;
    private Provider<ReservationAdapter> adapterProvider;
    private MembersInjector<ReservationActivity> injector;

    ReservationComponentImpl(OrderComponentImpl orderComponent, ReservationModule module) {
        this.orderComponent = orderComponent;
        this.module = Preconditions.checkNotNull(module);
        this.initialize();
    }

    private void initialize() {
        // The Reservation comes from the module and the scoped Order; the item stream is built from
        // that same scoped Reservation, so the rows show what the screen and presenter edit.
        this.reservationProvider = ScopedProvider.create(ReservationModule_ProvideReservationFactory.create(this.module, this.orderComponent.orderProvider));
        // Scoped, so every get returns the same Observable instance instead of building a new one.
        this.reservationsProvider = ScopedProvider.create(ReservationModule_ProvideReservationItemsObservableFactory.create(this.module, this.reservationProvider));
        // Does not depend on the reservation providers; it only needs to be assigned before
        // presenterImplProvider and adapterProvider, which keep this provider object.
        this.viewProvider = ScopedProvider.create(ReservationModule_ProvideViewFactory.create(this.module));
        // Needs reservationProvider and viewProvider already assigned. It receives both the
        // Reservation and the Order it came from.
        this.presenterImplProvider = ScopedProvider.create(ReservationPresenterFactory.create(this.orderComponent.appComponent.contextProvider, this.viewProvider, this.orderComponent.appComponent.storageProvider, this.reservationProvider, this.orderComponent.orderProvider));
        // Passes the module and the scoped implementation provider; scoping here too means the
        // factory's get runs once per component.
        this.presenterProvider = ScopedProvider.create(ReservationModule_ProvidePresenterFactory.create(this.module, this.presenterImplProvider));
        // Unscoped, so each get builds a new adapter; it uses the scoped view and presenter but
        // not the Reservation or item stream, which the activity receives directly.
        this.adapterProvider = ReservationAdapter_Factory.create(MembersInjectors.noOp(), this.orderComponent.appComponent.contextProvider, this.viewProvider, this.presenterProvider);
        // The activity receives both the Reservation and its item Observable, so it subscribes to
        // the same stream instance the scoped provider returns each time.
        this.injector = ReservationActivityMembersInjector.create(this.reservationProvider, this.reservationsProvider, this.presenterProvider, this.orderComponent.appComponent.layoutManagerProvider, this.adapterProvider);
    }

    @Override
    public void inject(ReservationActivity reservationActivity) {
        this.injector.injectMembers(reservationActivity);
    }

}
