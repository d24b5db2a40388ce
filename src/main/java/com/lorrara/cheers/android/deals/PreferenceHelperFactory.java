package com.lorrara.cheers.android.deals;

import android.content.Context;

import com.lorrara.base.PreferenceStore;

/**
 * Each get() builds a new PreferenceStore from the current Context. All of them point at the same
 * "current_city" namespace.
 */
public final class PreferenceHelperFactory implements dagger.internal.Factory<PreferenceStore> {
    private final DealsModule module;
    private final javax.inject.Provider<Context> context;

    public PreferenceHelperFactory(DealsModule module, javax.inject.Provider<Context> context) {
        // These asserts run only when assertions are enabled. Otherwise a null argument fails
        // later, in get().
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
    }

    public static dagger.internal.Factory<PreferenceStore> create(DealsModule module, javax.inject.Provider<Context> context) {
        return new PreferenceHelperFactory(module, context);
    }

    @Override
    public PreferenceStore get() {
        // Throws NullPointerException with this message if the module returns null.
        return dagger.internal.Preconditions.checkNotNull(module.providePreferenceHelper(context.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
