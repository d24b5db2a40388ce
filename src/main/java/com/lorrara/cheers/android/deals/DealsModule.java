/*
 * Supplies the deals screen's dependencies to Dagger: the view passed to the constructor,
 * DealsPresenterImpl as DealsPresenter, DealsAdapter as BaseDataAdapter, a new City on each call,
 * and a private preference store.
 */
package com.lorrara.cheers.android.deals;

import android.content.Context;

import com.lorrara.base.BaseDataAdapter;
import com.lorrara.base.PreferenceStore;
import com.lorrara.base.PreferenceStoreBuilder;
import com.lorrara.cheers.android.common.api.City;

import dagger.Provides;

public class DealsModule {
    private DealsView view;

    public DealsModule(DealsView view) {
        this.view = view;
    }

    @Provides
    public DealsView provideView() {
        return view;
    }

    @Provides
    public DealsPresenter providePresenter(DealsPresenterImpl dealsPresenter) {
        return dealsPresenter;
    }

    @Provides
    public City provideCity() {
        return new City();
    }

    @Provides
    public BaseDataAdapter provideAdapter(DealsAdapter adapter) {
        return adapter;
    }

    /**
     * The store uses the "current_city" namespace in private mode; the presenter keeps the chosen
     * city's name and id there under "city_name" and "city_uniqueid".
     */
    @Provides
    public PreferenceStore providePreferenceHelper(Context context) {
        return new PreferenceStoreBuilder(context)
                .setNameSpace("current_city")
                .setMode(Context.MODE_PRIVATE)
                .build();
    }
}
