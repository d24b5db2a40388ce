/*
 * Presenter for the deals list: each method starts a TruffleApi request, maps the response on the
 * thread it arrives on, then hands it to a subscriber class on the Android main thread that writes
 * back into this presenter's package-private fields. The loading flag is shared by refresh,
 * loadMoreDeals and filterDeal, so while any of them is running the others do nothing. lastItemId
 * carries the paging cursor from refresh and load more to the next loadMoreDeals, and destroy must
 * be the last call.
 */
package com.lorrara.cheers.android.deals;

import android.content.Context;
import android.text.TextUtils;

import com.lorrara.base.PreferenceStore;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.City;
import com.lorrara.cheers.android.common.api.TruffleApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class DealsPresenterImpl implements DealsPresenter {
    /**
     * Set to null by destroy; every subscriber checks it and drops a result that arrives after
     * that.
     */
    DealsView view;
    private City city;
    private PreferenceStore preferences;
    Context context;
    // set while a list request is running, so that only one runs at a time
    boolean loading;
    // id of the last loaded item, used as the paging cursor
    String lastItemId;
    /**
     * Holds every request's subscription so destroy can cancel them together.
     */
    CompositeSubscription subscriptions;

    DealsPresenterImpl(Context context, DealsView dealsView, CompositeSubscription compositeSubscription, City currentCity, PreferenceStore store) {
        this.context = context;
        this.view = dealsView;
        this.subscriptions = compositeSubscription;
        this.city = currentCity;
        this.preferences = store;
    }

    @Override
    public void refresh() {
        if (!loading) {
            loading = true;
            view.setProgressIndicator(true);

            // A null cursor asks for the first page of 20 for the current city; RefreshSubscriber
            // then sets lastItemId from the last item kept.
            subscriptions.add(TruffleApi.mixedList(null, 20, city.getUniqueId())
                    .map(new RefreshMapper(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RefreshSubscriber(this)));
        }
    }

    @Override
    public void loadCityList() {
        subscriptions.add(TruffleApi.cityList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CityListSubscriber(this)));
    }

    @Override
    public void loadRegions() {
        subscriptions.add(TruffleApi.queryRegionListByCity(city.getUniqueId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegionSubscriber(this)));
    }

    @Override
    public void generateCurrentCity(City city) {
        this.city.setName(city.getName());
        this.city.setUniqueId(city.getUniqueId());
        preferences.save("city_name", city.getName());
        preferences.save("city_uniqueid", city.getUniqueId());
    }

    @Override
    public void loadMoreDeals() {
        if (!loading) {
            loading = true;
            // Pages on from lastItemId, 20 at a time, without touching the progress indicator;
            // LoadMoreSubscriber moves the cursor on success.
            subscriptions.add(TruffleApi.mixedList(lastItemId, 20, city.getUniqueId())
                    .map(new LoadMoreMapper(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadMoreSubscriber(this)));
        }
    }

    @Override
    public void fetchCurrentCity() {
        String cityName = preferences.getString("city_name");
        String cityUniqueId = preferences.getString("city_uniqueid");
        // An empty stored name falls back to the R.string.beijing resource, while the id is used
        // exactly as stored.
        city.setName(TextUtils.isEmpty(cityName) ? context.getString(R.string.beijing) : cityName);
        city.setUniqueId(cityUniqueId);
    }

    @Override
    public void filterDeal(String regionId) {
        if (!loading) {
            loading = true;
            view.setProgressIndicator(true);

            // The filter request sends only the region id, neither city nor cursor, and
            // FilterSubscriber leaves lastItemId as it was.
            subscriptions.add(TruffleApi.filterList(regionId)
                    .map(new FilterMapper(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FilterSubscriber(this)));
        }
    }

    @Override
    public void destroy() {
        // clear unsubscribes every pending request; with view also null, a callback that still
        // arrives changes nothing.
        subscriptions.clear();
        subscriptions = null;
        view = null;
    }
}
