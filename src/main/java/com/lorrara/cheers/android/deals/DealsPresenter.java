/*
 * Lists the actions the deals screen asks of its presenter: city and region loading, paging,
 * refresh, filtering and teardown.
 */
package com.lorrara.cheers.android.deals;

import com.lorrara.cheers.android.common.api.City;

public interface DealsPresenter {

    void destroy();

    void loadCityList();

    void fetchCurrentCity();

    void generateCurrentCity(City city);

    void loadRegions();

    void loadMoreDeals();

    void refresh();

    void filterDeal(String regionId);
}
