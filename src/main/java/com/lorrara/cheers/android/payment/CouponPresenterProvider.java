/*
 * Exposes the CouponPresenterImpl from its provider as a CouponPresenter, through
 * CouponModule.provideCouponPresenter.
 */
package com.lorrara.cheers.android.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CouponPresenterProvider implements Factory<CouponPresenter> {
    private final Provider<CouponPresenterImpl> presenterProvider;

    public CouponPresenterProvider(Provider<CouponPresenterImpl> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CouponPresenter get() {
        // If the module method returns null, this throws NullPointerException with the given
        // message instead of injecting null.
        return Preconditions.checkNotNull(CouponModule.provideCouponPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CouponPresenter> create(Provider<CouponPresenterImpl> presenterProvider) {
        return new CouponPresenterProvider(presenterProvider);
    }
}
