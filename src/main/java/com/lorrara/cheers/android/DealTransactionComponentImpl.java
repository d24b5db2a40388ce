/*
 * Holds one Deal for the duration of a deal flow and opens the detail, highlight and pre-order
 * components under it. Each child reads dealProvider and, through appComponent, the application
 * providers. Each plus call builds a new child, but all children of one instance share the same
 * Deal.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.dealdetail.DealDetailComponent;
import com.lorrara.cheers.android.dealdetail.DealDetailModule;
import com.lorrara.cheers.android.dealdetail.HighlightComponent;
import com.lorrara.cheers.android.preorder.PreOrderComponent;
import com.lorrara.cheers.android.preorder.PreOrderModule;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

final class DealTransactionComponentImpl implements DealTransactionComponent {
    /**
     * Package-visible so child components can inject the same Deal; it is scoped in initialize, so
     * the module's Deal is read once.
     */
    Provider<Deal> dealProvider;

    final ApplicationComponentImpl appComponent;
    private final DealModule module;

    DealTransactionComponentImpl(ApplicationComponentImpl appComponent, DealModule module) {
        this.appComponent = appComponent;

        this.module = Preconditions.checkNotNull(module);
        this.initialize();
    }

    private void initialize() {
        this.dealProvider = ScopedProvider.create(DealModule_ProvideDealFactory.create(this.module));
    }

    @Override
    public DealDetailComponent plus(DealDetailModule module) {
        return new DealDetailComponentImpl(this, module);
    }

    @Override
    public HighlightComponent plus() {
        return new HighlightComponentImpl(this);
    }

    @Override
    public PreOrderComponent plus(PreOrderModule module) {
        return new PreOrderComponentImpl(this, module);
    }
}
