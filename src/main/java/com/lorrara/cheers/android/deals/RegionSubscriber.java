/*
 * Delivers the current city's regions to the view on the main thread, with an extra first entry
 * whose id is ALL and whose name is the all_region string.
 */
package com.lorrara.cheers.android.deals;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.Region;
import com.lorrara.cheers.android.common.api.RegionListWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

class RegionSubscriber extends SingleSubscriber<RegionListWrapper> {
    final DealsPresenterImpl presenter;

    RegionSubscriber(DealsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RegionListWrapper regionListWrapper) {
        if (presenter.view != null) {
            // an "all regions" entry is put in front of the loaded regions
            Region first = new Region();
            first.setId("ALL");
            first.setName(presenter.context.getString(R.string.all_region));
            // The regions are copied into a new list so the wrapper's own list is not changed;
            // three loaded regions give four entries, with ALL at index 0.
            List<Region> list = new ArrayList<>(regionListWrapper.getList());
            list.add(0, first);
            presenter.view.loadRegion(list);
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
