/*
 * Supplies the view handed to its constructor, and binds DealDetailPresenterImpl and
 * DealDetailAdapter to the DealDetailPresenter and BaseDataAdapter types requested elsewhere.
 */
package com.lorrara.cheers.android.dealdetail;

import com.lorrara.base.BaseDataAdapter;

import dagger.Provides;

public class DealDetailModule {

    private DealDetailView view;

    public DealDetailModule(DealDetailView view) {
        this.view = view;
    }

    /**
     * Returns the same view object on every call.
     */
    @Provides
    public DealDetailView provideView() {
        return view;
    }

    @Provides
    public static DealDetailPresenter providePresenter(DealDetailPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    public static BaseDataAdapter provideAdapter(DealDetailAdapter adapter) {
        return adapter;
    }
}
