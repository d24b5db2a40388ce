/*
 * Yields an IWXAPI by calling the module's provideWxApi with the provider's current context,
 * rejecting a null result through checkNotNull. Nothing is cached here, so each get() creates and
 * registers a new client.
 */
package com.lorrara.cheers.android.payment;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WxApiFactory implements Factory<IWXAPI> {
    private final PaymentModule module;

    private final Provider<Context> contextProvider;

    public WxApiFactory(PaymentModule module, Provider<Context> contextProvider) {
        // These null checks work only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<IWXAPI> create(PaymentModule module, Provider<Context> contextProvider) {
        return new WxApiFactory(module, contextProvider);
    }

    @Override
    public IWXAPI get() {
        return Preconditions.checkNotNull(module.provideWxApi(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
