/*
 * Wires the deals list screen. From DealsModule and the application context it builds scoped
 * providers for the view, the selected City, a PreferenceStore, the presenter and the adapter,
 * then hands them to the DealsActivity injector. Because every local provider is scoped, the
 * presenter, adapter and activity all see one City and one store per component.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.common.api.City;
import com.lorrara.cheers.android.deals.CityFactory;
import com.lorrara.cheers.android.deals.DealsActivity;
import com.lorrara.cheers.android.deals.DealsActivityMembersInjector;
import com.lorrara.cheers.android.deals.DealsAdapter;
import com.lorrara.cheers.android.deals.DealsAdapterFactory;
import com.lorrara.cheers.android.deals.DealsComponent;
import com.lorrara.cheers.android.deals.DealsModule;
import com.lorrara.cheers.android.deals.PresenterFactory;
import com.lorrara.cheers.android.deals.DealsPresenter;
import com.lorrara.cheers.android.deals.DealsPresenterFactory;
import com.lorrara.cheers.android.deals.DealsPresenterImpl;
import com.lorrara.cheers.android.deals.DealsView;
import com.lorrara.cheers.android.deals.ViewFactory;
import com.lorrara.cheers.android.deals.PreferenceHelperFactory;
import com.lorrara.base.PreferenceStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

final class DealsComponentImpl implements DealsComponent {
    private Provider<DealsView> viewProvider;
    private Provider<City> cityProvider;
    /**
     * A screen-local PreferenceStore built by the module, separate from the application-level
     * AccountSession provider that has a similar field name.
     */
    private Provider<PreferenceStore> storageProvider;
    private Provider<DealsPresenterImpl> presenterImplProvider;
    private Provider<DealsPresenter> presenterProvider;
    private Provider<DealsAdapter> adapterProvider;
    private MembersInjector<DealsActivity> injector;
    private final DealsModule module;
    final ApplicationComponentImpl appComponent;

    DealsComponentImpl(ApplicationComponentImpl appComponent, DealsModule module) {
        this.appComponent = appComponent;
        this.module = Preconditions.checkNotNull(module);
        this.initialize();
    }

    private void initialize() {
        this.viewProvider = ScopedProvider.create(ViewFactory.create(this.module));
        this.cityProvider = ScopedProvider.create(CityFactory.create(this.module));
        this.storageProvider = ScopedProvider.create(PreferenceHelperFactory.create(this.module, this.appComponent.contextProvider));
        // Takes a new CompositeSubscription from the enum factory; because the presenter is
        // scoped, that subscription is created once, on the first get.
        this.presenterImplProvider = ScopedProvider.create(DealsPresenterFactory.create(this.appComponent.contextProvider, this.viewProvider, ApplicationModule_ProvideCompositeSubscriptionFactory.create(), this.cityProvider, this.storageProvider));
        // Passes the module and the implementation provider to PresenterFactory; must follow
        // presenterImplProvider, whose provider object the factory keeps.
        this.presenterProvider = ScopedProvider.create(PresenterFactory.create(this.module, this.presenterImplProvider));
        this.adapterProvider = ScopedProvider.create(DealsAdapterFactory.create(MembersInjectors.noOp(), this.appComponent.contextProvider, this.viewProvider, this.presenterProvider));
        // The activity receives the application's AccountSession alongside the local City and
        // presenter. It gets a new LinearLayoutManager from the unscoped application provider on
        // each injection.
        this.injector = DealsActivityMembersInjector.create(this.presenterProvider, this.appComponent.layoutManagerProvider, this.adapterProvider, this.appComponent.storageProvider, this.cityProvider);
    }

    @Override
    public void inject(DealsActivity dealsActivity) {
        this.injector.injectMembers(dealsActivity);
    }

}
