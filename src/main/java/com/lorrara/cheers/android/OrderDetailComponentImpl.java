/*
 * Wires the order detail screen. The view, presenter implementation, presenter and adapter are
 * scoped providers built from OrderDetailModule, the application context and AccountSession, and
 * the parent's Order, then handed to the OrderDetailActivity injector. The adapter and activity
 * both receive the parent's scoped Order, so they refer to the same instance the other screens of
 * that order flow use.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.orderdetail.OrderDetailActivity;
import com.lorrara.cheers.android.orderdetail.OrderDetailActivityMembersInjector;
import com.lorrara.cheers.android.orderdetail.OrderDetailAdapter;
import com.lorrara.cheers.android.orderdetail.OrderDetailAdapterFactory;
import com.lorrara.cheers.android.orderdetail.OrderDetailComponent;
import com.lorrara.cheers.android.orderdetail.OrderDetailModule;
import com.lorrara.cheers.android.orderdetail.OrderDetailPresenter;
import com.lorrara.cheers.android.orderdetail.OrderDetailPresenterFactory;
import com.lorrara.cheers.android.orderdetail.OrderDetailPresenterImplFactory;
import com.lorrara.cheers.android.orderdetail.OrderDetailView;
import com.lorrara.cheers.android.orderdetail.OrderDetailViewFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

final class OrderDetailComponentImpl implements OrderDetailComponent {
    final OrderComponentImpl orderComponent;
    private final OrderDetailModule module;

    private Provider<OrderDetailView> viewProvider;
    private Provider presenterImplProvider;
    private Provider<OrderDetailPresenter> presenterProvider;
    private Provider<OrderDetailAdapter> adapterProvider;
    private MembersInjector<OrderDetailActivity> injector;

    OrderDetailComponentImpl(OrderComponentImpl orderComponent, OrderDetailModule module) {
        this.orderComponent = orderComponent;

        this.module = Preconditions.checkNotNull(module);
        this.initialize();
    }

    private void initialize() {
        this.viewProvider = ScopedProvider.create(OrderDetailViewFactory.create(this.module));
        // The implementation gets the account session but not the Order; the Order reaches this
        // screen only through the adapter and the activity.
        this.presenterImplProvider = ScopedProvider.create(OrderDetailPresenterImplFactory.create(this.orderComponent.appComponent.contextProvider, this.viewProvider, this.orderComponent.appComponent.storageProvider));
        // Must come after presenterImplProvider, since the factory keeps the provider it is
        // passed; reordering would pass null.
        this.presenterProvider = ScopedProvider.create(OrderDetailPresenterFactory.create(this.module, this.presenterImplProvider));
        // Scoped, so repeated gets from this component return one adapter that shares the scoped
        // view and presenter.
        this.adapterProvider = ScopedProvider.create(OrderDetailAdapterFactory.create(MembersInjectors.noOp(), this.orderComponent.appComponent.contextProvider, this.orderComponent.orderProvider, this.viewProvider, this.presenterProvider));
        this.injector = OrderDetailActivityMembersInjector.create(this.presenterProvider, this.orderComponent.appComponent.layoutManagerProvider, this.adapterProvider, this.orderComponent.orderProvider);
    }

    @Override
    public void inject(OrderDetailActivity orderDetailActivity) {
        this.injector.injectMembers(orderDetailActivity);
    }
}
