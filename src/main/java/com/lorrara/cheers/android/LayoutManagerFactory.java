/*
 * Builds a LinearLayoutManager from the current context on every get, with no caching, and fails
 * with a NullPointerException if the module method returns null.
 */
package com.lorrara.cheers.android;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutManagerFactory implements Factory<LinearLayoutManager> {
    private final Provider<Context> contextProvider;

    public LayoutManagerFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<LinearLayoutManager> create(Provider<Context> contextProvider) {
        return new LayoutManagerFactory(contextProvider);
    }

    @Override
    public LinearLayoutManager get() {
        // Calls contextProvider.get each time; in ApplicationComponentImpl that provider is
        // scoped, so every manager is built from the same application Context.
        return Preconditions.checkNotNull(ApplicationModule.provideLayoutManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
