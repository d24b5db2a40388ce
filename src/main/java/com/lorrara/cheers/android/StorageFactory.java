/*
 * Adapts ApplicationModule.provideStorage to the Factory interface. It pulls a Context from
 * contextProvider on each get and fails with a NullPointerException if the module returns null.
 */
package com.lorrara.cheers.android;

import android.content.Context;

import com.lorrara.cheers.android.common.AccountSession;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory<AccountSession> {
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;

    public StorageFactory(ApplicationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<AccountSession> create(ApplicationModule module, Provider<Context> contextProvider) {
        return new StorageFactory(module, contextProvider);
    }

    @Override
    public AccountSession get() {
        // The module caches its session, so even unscoped this returns one AccountSession; the
        // Context passed on later calls is then ignored.
        return Preconditions.checkNotNull(module.provideStorage(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
