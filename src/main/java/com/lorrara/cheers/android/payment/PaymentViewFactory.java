/*
 * Returns the view stored in the module on every get(); a module built with a null view fails here
 * with the checkNotNull message rather than later.
 */
package com.lorrara.cheers.android.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentViewFactory implements Factory<PaymentView> {
    private final PaymentModule module;

    public PaymentViewFactory(PaymentModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<PaymentView> create(PaymentModule module) {
        return new PaymentViewFactory(module);
    }

    @Override
    public PaymentView get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
