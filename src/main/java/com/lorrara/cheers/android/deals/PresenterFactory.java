/*
 * Dagger factory for DealsPresenter: get takes a DealsPresenterImpl from presenterProvider and
 * passes it to DealsModule.providePresenter, which returns it as the interface type; checkNotNull
 * rejects a null result.
 */
package com.lorrara.cheers.android.deals;

public final class PresenterFactory implements dagger.internal.Factory<DealsPresenter> {
    private final DealsModule module;
    private final javax.inject.Provider<DealsPresenterImpl> presenterProvider;

    public PresenterFactory(DealsModule module, javax.inject.Provider<DealsPresenterImpl> presenterProvider) {
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.internal.Factory<DealsPresenter> create(DealsModule module, javax.inject.Provider<DealsPresenterImpl> presenterProvider) {
        return new PresenterFactory(module, presenterProvider);
    }

    @Override
    public DealsPresenter get() {
        // This factory keeps no instance, so whether repeated get calls share one presenter
        // depends on presenterProvider.
        return dagger.internal.Preconditions.checkNotNull(module.providePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
