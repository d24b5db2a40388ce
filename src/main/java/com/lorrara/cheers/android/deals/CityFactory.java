/*
 * Dagger factory for City that calls DealsModule.provideCity on every get, so each request gets
 * the new City it builds, and checkNotNull rejects a null result with the non-@Nullable message.
 */
package com.lorrara.cheers.android.deals;

import com.lorrara.cheers.android.common.api.City;

public final class CityFactory implements dagger.internal.Factory<City> {
    private final DealsModule module;

    public CityFactory(DealsModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<City> create(DealsModule module) {
        return new CityFactory(module);
    }

    @Override
    public City get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideCity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
