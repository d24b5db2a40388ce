/*
 * Wires the deal detail screen under a deal flow. The view comes from DealDetailModule, and the
 * presenter implementation is built from the application context and that view. The
 * DealDetailActivity injector also receives the parent's scoped Deal and the application layout
 * manager. All four local providers are scoped, so repeated injections from one component reuse
 * the same view, presenter and adapter.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.dealdetail.DealDetailActivity;
import com.lorrara.cheers.android.dealdetail.DealDetailActivity_MembersInjector;
import com.lorrara.cheers.android.dealdetail.DealDetailAdapter;
import com.lorrara.cheers.android.dealdetail.DealDetailAdapterFactory;
import com.lorrara.cheers.android.dealdetail.DealDetailComponent;
import com.lorrara.cheers.android.dealdetail.DealDetailModule;
import com.lorrara.cheers.android.dealdetail.PresenterFactory;
import com.lorrara.cheers.android.dealdetail.DealDetailPresenterImpl;
import com.lorrara.cheers.android.dealdetail.ViewFactory;
import com.lorrara.cheers.android.dealdetail.PresenterImplFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

final class DealDetailComponentImpl implements DealDetailComponent {
    private Provider<DealDetailPresenterImpl> presenterImplProvider;
    private Provider viewProvider;
    private Provider presenterProvider;
    private Provider<DealDetailAdapter> adapterProvider;
    private MembersInjector<DealDetailActivity> injector;
    private final DealDetailModule module;
    final DealTransactionComponentImpl dealComponent;

    DealDetailComponentImpl(DealTransactionComponentImpl dealComponent, DealDetailModule module) {
        this.dealComponent = dealComponent;
        this.module = Preconditions.checkNotNull(module);
        this.initialize();
    }

    private void initialize() {
        this.viewProvider = ScopedProvider.create(ViewFactory.create(this.module));
        // Scoped, so the presenter and the adapter share one instance from viewProvider.
        this.presenterImplProvider = ScopedProvider.create(PresenterImplFactory.create(this.dealComponent.appComponent.contextProvider, this.viewProvider));
        // Wraps the scoped implementation; must come after presenterImplProvider is assigned,
        // since the factory keeps that provider object.
        this.presenterProvider = ScopedProvider.create(PresenterFactory.create(this.presenterImplProvider));
        // Unlike the adapters in the coupon, payment and pre-order components, this one is scoped,
        // so every injection from this component reuses one adapter.
        this.adapterProvider = ScopedProvider.create(DealDetailAdapterFactory.create(MembersInjectors.noOp(), this.dealComponent.appComponent.contextProvider, this.viewProvider));
        // The Deal comes from DealTransactionComponentImpl, so this screen shows the deal passed
        // to DealModule when the flow was created.
        this.injector = DealDetailActivity_MembersInjector.create(this.presenterProvider, this.dealComponent.dealProvider, this.adapterProvider, this.dealComponent.appComponent.layoutManagerProvider);
    }

    @Override
    public void inject(DealDetailActivity dealDetailActivity) {
        this.injector.injectMembers(dealDetailActivity);
    }

}
