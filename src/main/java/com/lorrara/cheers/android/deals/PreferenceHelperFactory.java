/*
 * Dagger factory for the deals PreferenceStore: each get takes a Context from contextProvider and
 * passes it to DealsModule.providePreferenceHelper, which builds a new store; checkNotNull rejects
 * a null result.
 */
package com.lorrara.cheers.android.deals;

import android.content.Context;

import com.lorrara.base.PreferenceStore;

public final class PreferenceHelperFactory implements dagger.internal.Factory<PreferenceStore> {
    private final DealsModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public PreferenceHelperFactory(DealsModule module, javax.inject.Provider<Context> contextProvider) {
        // Java assertions run only when enabled, so with them off a null module or provider is not
        // caught here but fails later in get.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<PreferenceStore> create(DealsModule module, javax.inject.Provider<Context> contextProvider) {
        return new PreferenceHelperFactory(module, contextProvider);
    }

    @Override
    public PreferenceStore get() {
        return dagger.internal.Preconditions.checkNotNull(module.providePreferenceHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
