/*
 * Produces the PaymentPresenter by taking a PaymentPresenterImpl from its provider and passing it
 * through the module's providePresenter, which returns it unchanged. Preconditions.checkNotNull
 * turns a null result into an exception carrying the quoted message.
 */
package com.lorrara.cheers.android.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentPresenterFactory implements Factory<PaymentPresenter> {
    private final PaymentModule module;

    private final Provider<PaymentPresenterImpl> presenterProvider;

    public PaymentPresenterFactory(PaymentModule module, Provider<PaymentPresenterImpl> presenterProvider) {
        // Asserts check only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static Factory<PaymentPresenter> create(PaymentModule module, Provider<PaymentPresenterImpl> presenterProvider) {
        return new PaymentPresenterFactory(module, presenterProvider);
    }

    @Override
    public PaymentPresenter get() {
        return Preconditions.checkNotNull(module.providePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
