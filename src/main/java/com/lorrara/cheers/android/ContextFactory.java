/*
 * Adapts ApplicationModule.provideContext to the Factory interface, failing with a
 * NullPointerException carrying the given message if the module returns null.
 */
package com.lorrara.cheers.android;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final ApplicationModule module;

    public ContextFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Context> create(ApplicationModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        // No caching happens here; ApplicationComponentImpl wraps this factory in a
        // ScopedProvider.
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
