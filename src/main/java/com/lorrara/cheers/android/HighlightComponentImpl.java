/*
 * Wires the highlight screen from the parent deal flow alone, with no module. The adapter takes
 * the application context and the flow's Deal, and the HighlightActivity injector receives the
 * layout manager, the adapter and the Deal.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.dealdetail.HighlightActivity;
import com.lorrara.cheers.android.dealdetail.HighlightAdapter;
import com.lorrara.cheers.android.dealdetail.HighlightActivity_MembersInjector;
import com.lorrara.cheers.android.dealdetail.HighlightAdapterFactory;
import com.lorrara.cheers.android.dealdetail.HighlightComponent;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

final class HighlightComponentImpl implements HighlightComponent {
    private Provider<HighlightAdapter> adapterProvider;
    private MembersInjector<HighlightActivity> injector;
    final DealTransactionComponentImpl dealComponent;

    HighlightComponentImpl(DealTransactionComponentImpl dealComponent) {
        this.dealComponent = dealComponent;
        this.initialize();
    }

    private void initialize() {
        // Not scoped, so each injection builds a new adapter, though the Deal inside it is the
        // parent's single scoped instance.
        this.adapterProvider = HighlightAdapterFactory.create(MembersInjectors.noOp(), this.dealComponent.appComponent.contextProvider, this.dealComponent.dealProvider);
        this.injector = HighlightActivity_MembersInjector.create(this.dealComponent.appComponent.layoutManagerProvider, this.adapterProvider, this.dealComponent.dealProvider);
    }

    @Override
    public void inject(HighlightActivity highlightActivity) {
        this.injector.injectMembers(highlightActivity);
    }

}
