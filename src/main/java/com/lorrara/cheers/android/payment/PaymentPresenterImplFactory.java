/*
 * A Dagger factory that keeps four providers. On each get() it pulls one value from each provider
 * and passes them to the PaymentPresenterImpl constructor. Whether those values are shared between
 * presenters depends on the providers, not on this class. create is a static shortcut for the
 * constructor.
 */
package com.lorrara.cheers.android.payment;

import android.content.Context;

import com.lorrara.cheers.android.common.AccountSession;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PaymentPresenterImpl on every get(), and nothing is cached between calls.
 */
public final class PaymentPresenterImplFactory implements Factory<PaymentPresenterImpl> {
    /**
     * Each provider is asked once per get(), so a provider that does not cache gives every
     * presenter fresh values.
     */
    private final Provider<Context> contextProvider;
    private final Provider<PaymentView> viewProvider;
    private final Provider<AccountSession> apiProvider;
    private final Provider<com.tencent.mm.sdk.openapi.IWXAPI> wxApiProvider;

    public PaymentPresenterImplFactory(Provider<Context> contextProvider, Provider<PaymentView> viewProvider, Provider<AccountSession> apiProvider, Provider<com.tencent.mm.sdk.openapi.IWXAPI> wxApiProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null provider fails
        // later, inside get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert wxApiProvider != null;
        this.wxApiProvider = wxApiProvider;
    }

    @Override
    public PaymentPresenterImpl get() {
        // The arguments follow the constructor order: context, view, session, then the
        // wxApiProvider value.
        return new PaymentPresenterImpl(contextProvider.get(), viewProvider.get(), apiProvider.get(), wxApiProvider.get());
    }

    /**
     * Returns the Factory interface type, so callers need not name this class; it runs the same
     * asserts as the constructor.
     */
    public static Factory<PaymentPresenterImpl> create(Provider<Context> contextProvider, Provider<PaymentView> viewProvider, Provider<AccountSession> apiProvider, Provider<com.tencent.mm.sdk.openapi.IWXAPI> wxApiProvider) {
        return new PaymentPresenterImplFactory(contextProvider, viewProvider, apiProvider, wxApiProvider);
    }
}
