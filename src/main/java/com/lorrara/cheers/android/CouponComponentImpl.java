/*
 * Wires the coupon chooser screen inside an order flow. The view, presenter, adapter and
 * CouponActivity injector are built from the CouponModule, from the parent order component's
 * providers and, through it, from the application component. The presenter and adapter receive the
 * Order from the parent's scoped provider, so they see the same Order as the other screens of that
 * order flow.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.payment.CouponActivity;
import com.lorrara.cheers.android.payment.CouponActivityMembersInjector;
import com.lorrara.cheers.android.payment.CouponAdapter;
import com.lorrara.cheers.android.payment.CouponAdapterFactory;
import com.lorrara.cheers.android.payment.CouponComponent;
import com.lorrara.cheers.android.payment.CouponModule;
import com.lorrara.cheers.android.payment.CouponPresenter;
import com.lorrara.cheers.android.payment.CouponPresenterFactory;
import com.lorrara.cheers.android.payment.CouponPresenterImpl;
import com.lorrara.cheers.android.payment.CouponPresenterProvider;
import com.lorrara.cheers.android.payment.CouponChooserView;
import com.lorrara.cheers.android.payment.CouponViewProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

final class CouponComponentImpl implements CouponComponent {
    private Provider<CouponChooserView> viewProvider;
    private Provider<CouponPresenterImpl> presenterImplProvider;
    private Provider<CouponPresenter> presenterProvider;
    private Provider<CouponAdapter> adapterProvider;
    private MembersInjector<CouponActivity> injector;
    private final CouponModule module;
    final OrderComponentImpl orderComponent;

    CouponComponentImpl(OrderComponentImpl orderComponent, CouponModule module) {
        this.orderComponent = orderComponent;
        this.module = Preconditions.checkNotNull(module);
        this.initialize();
    }

    private void initialize() {
        this.viewProvider = ScopedProvider.create(CouponViewProvider.create(this.module));
        // Not scoped itself; sharing comes from presenterProvider below, which caches what
        // CouponPresenterProvider returns.
        this.presenterImplProvider = CouponPresenterFactory.create(this.orderComponent.appComponent.contextProvider, this.orderComponent.appComponent.storageProvider, this.viewProvider, this.orderComponent.orderProvider);
        this.presenterProvider = ScopedProvider.create(CouponPresenterProvider.create(this.presenterImplProvider));
        // Unscoped, so each get builds a new adapter, while the view and presenter it receives
        // stay the single scoped instances.
        this.adapterProvider = CouponAdapterFactory.create(MembersInjectors.noOp(), this.orderComponent.appComponent.contextProvider, this.orderComponent.orderProvider, this.viewProvider, this.presenterProvider);
        // On each injection the activity receives the scoped presenter, a new LinearLayoutManager
        // and a new adapter.
        this.injector = CouponActivityMembersInjector.create(this.presenterProvider, this.orderComponent.appComponent.layoutManagerProvider, this.adapterProvider);
    }

    @Override
    public void inject(CouponActivity couponActivity) {
        this.injector.injectMembers(couponActivity);
    }

}
