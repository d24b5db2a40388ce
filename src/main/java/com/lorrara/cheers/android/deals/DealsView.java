/*
 * Defines what the deals screen must display: the first page and further pages with their error
 * states, filtered results, the city and region lists, and the topic and deal detail screens. It
 * also inherits StateView's methods.
 */
package com.lorrara.cheers.android.deals;

import com.lorrara.cheers.android.common.StateView;
import com.lorrara.cheers.android.common.api.City;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.DealTopic;
import com.lorrara.cheers.android.common.api.MixedItem;
import com.lorrara.cheers.android.common.api.Region;

import java.util.List;

public interface DealsView extends StateView {

    void showContent(List<MixedItem> items);

    void showContentError();

    void showMoreContent(List<MixedItem> items);

    void showMoreContentError();

    void showFilteredContent(List<MixedItem> items);

    void loadCityList(List<City> cities);

    void loadRegion(List<Region> regions);

    void showTopicDetail(DealTopic topic);

    void showDealDetail(Deal deal);
}
