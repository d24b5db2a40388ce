/*
 * Builds a DealDetailAdapter for dependency injection: each get() takes a Context and a
 * DealDetailView from its providers, passes them to the constructor, then runs the members
 * injector on the new instance so its injected fields are filled before it is returned.
 */
package com.lorrara.cheers.android.dealdetail;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DealDetailAdapterFactory implements Factory<DealDetailAdapter> {
    private final dagger.MembersInjector<DealDetailAdapter> membersInjector;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<DealDetailView> viewProvider;

    public DealDetailAdapterFactory(dagger.MembersInjector<DealDetailAdapter> membersInjector,
                                    javax.inject.Provider<Context> contextProvider,
                                    javax.inject.Provider<DealDetailView> viewProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise null arguments are
        // stored as they are.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public DealDetailAdapter get() {
        return MembersInjectors.injectMembers(membersInjector, new DealDetailAdapter(contextProvider.get(), viewProvider.get()));
    }

    /**
     * Static creation path; returns a new factory that holds the three given collaborators.
     */
    public static Factory<DealDetailAdapter> create(
            dagger.MembersInjector<DealDetailAdapter> membersInjector,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<DealDetailView> viewProvider) {
        return new DealDetailAdapterFactory(membersInjector, contextProvider, viewProvider);
    }
}
