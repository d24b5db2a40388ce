package com.lorrara.cheers.android.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponViewProvider implements Factory<CouponView2> {
    private final CouponModule module;

    public CouponViewProvider(CouponModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CouponView2 get() {
        // Throws if the module was built with a null view, so the problem shows at injection time.
        return Preconditions.checkNotNull(module.provideCouponView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CouponView2> create(CouponModule module) {
        return new CouponViewProvider(module);
    }
}
