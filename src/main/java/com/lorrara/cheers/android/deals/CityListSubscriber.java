/*
 * Receives a single city list result and passes the list to the presenter's view. It does nothing
 * when the view is null or the request fails.
 */
package com.lorrara.cheers.android.deals;

import com.lorrara.cheers.android.common.api.CityListWrapper;

import rx.SingleSubscriber;

class CityListSubscriber extends SingleSubscriber<CityListWrapper> {

    final DealsPresenterImpl presenter;

    CityListSubscriber(DealsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CityListWrapper body) {
        if (presenter.view != null) {
            presenter.view.loadCityList(body.getList());
        }
    }

    @Override
    public void onError(Throwable e) {
    }

}
