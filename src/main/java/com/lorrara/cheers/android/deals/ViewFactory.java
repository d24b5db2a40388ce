/*
 * Dagger factory for DealsView that returns on every get the view DealsModule was built with,
 * failing in checkNotNull if that view is null.
 */
package com.lorrara.cheers.android.deals;

public final class ViewFactory implements dagger.internal.Factory<DealsView> {
    private final DealsModule module;

    public ViewFactory(DealsModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<DealsView> create(DealsModule module) {
        return new ViewFactory(module);
    }

    @Override
    public DealsView get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
