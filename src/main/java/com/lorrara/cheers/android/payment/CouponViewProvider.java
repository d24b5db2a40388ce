/*
 * Supplies the CouponChooserView held by CouponModule; every get() asks the module again.
 */
package com.lorrara.cheers.android.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponViewProvider implements Factory<CouponChooserView> {
    private final CouponModule module;

    public CouponViewProvider(CouponModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CouponChooserView get() {
        // checkNotNull turns a null view from the module into a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.provideCouponView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CouponChooserView> create(CouponModule module) {
        return new CouponViewProvider(module);
    }
}
