/*
 * Wires the payment screen inside an order flow. From PaymentModule and the application context it
 * builds a scoped view, a scoped IWXAPI client, the presenter implementation and the presenter,
 * plus an unscoped adapter. It hands them, together with the parent's Order, to the
 * PaymentActivity injector. Scoping keeps one IWXAPI client and one presenter per component, while
 * the adapter is rebuilt on each get.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.payment.PaymentActivity;
import com.lorrara.cheers.android.payment.PaymentActivityMembersInjector;
import com.lorrara.cheers.android.payment.PaymentAdapter;
import com.lorrara.cheers.android.payment.PaymentAdapterFactory;
import com.lorrara.cheers.android.payment.PaymentComponent;
import com.lorrara.cheers.android.payment.PaymentModule;
import com.lorrara.cheers.android.payment.PaymentPresenter;
import com.lorrara.cheers.android.payment.PaymentPresenterFactory;
import com.lorrara.cheers.android.payment.PaymentPresenterImplFactory;
import com.lorrara.cheers.android.payment.PaymentPresenterImpl;
import com.lorrara.cheers.android.payment.PaymentView;
import com.lorrara.cheers.android.payment.PaymentViewFactory;
import com.lorrara.cheers.android.payment.WxApiFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

final class PaymentComponentImpl implements PaymentComponent {
    private Provider<PaymentView> viewProvider;
    private Provider<PaymentPresenterImpl> presenterImplProvider;
    private Provider<PaymentPresenter> presenterProvider;
    private Provider<PaymentAdapter> adapterProvider;
    private MembersInjector<PaymentActivity> injector;
    private final PaymentModule module;
    /**
     * Scoped in initialize, so the module creates the API object once per component, from the
     * application Context.
     */
    private Provider<com.tencent.mm.sdk.openapi.IWXAPI> sdkProvider;
    final OrderComponentImpl orderComponent;

    PaymentComponentImpl(OrderComponentImpl orderComponent, PaymentModule module) {
        this.orderComponent = orderComponent;
        this.module = Preconditions.checkNotNull(module);
        this.initialize();
    }

    private void initialize() {
        this.viewProvider = ScopedProvider.create(PaymentViewFactory.create(this.module));
        this.sdkProvider = ScopedProvider.create(WxApiFactory.create(this.module, this.orderComponent.appComponent.contextProvider));
        // Depends on viewProvider and sdkProvider, so both must be assigned first.
        this.presenterImplProvider = ScopedProvider.create(PaymentPresenterImplFactory.create(this.orderComponent.appComponent.contextProvider, this.viewProvider, this.orderComponent.appComponent.storageProvider, this.sdkProvider));
        // Passes the module together with the implementation provider; must follow
        // presenterImplProvider, since the factory keeps that reference.
        this.presenterProvider = ScopedProvider.create(PaymentPresenterFactory.create(this.module, this.presenterImplProvider));
        // Unscoped, so each get creates a new adapter; the view, presenter and Order inside it are
        // the shared scoped instances.
        this.adapterProvider = PaymentAdapterFactory.create(MembersInjectors.noOp(), this.orderComponent.appComponent.contextProvider, this.orderComponent.orderProvider, this.viewProvider, this.presenterProvider);
        // The activity receives the same presenter and Order as the adapter, so the activity and
        // its list work from the same objects; the layout manager is new on each injection.
        this.injector = PaymentActivityMembersInjector.create(this.presenterProvider, this.orderComponent.appComponent.layoutManagerProvider, this.adapterProvider, this.orderComponent.orderProvider);
    }

    @Override
    public void inject(PaymentActivity paymentActivity) {
        this.injector.injectMembers(paymentActivity);
    }

}
