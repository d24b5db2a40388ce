/*
 * Runnable posted by CityTabClickAction that hands the tapped city to the adapter's item click
 * listener; the posting action checked that this listener was non-null.
 */
package com.lorrara.cheers.android.common.view;

import com.lorrara.cheers.android.common.api.City;

class CitySelectRunnable implements Runnable {
    final City city;
    final CityTabClickAction tabClickAction;

    CitySelectRunnable(CityTabClickAction tabClickAction, City city) {
        this.tabClickAction = tabClickAction;
        this.city = city;
    }

    public void run() {
        this.tabClickAction.adapter.itemClickListener.onItemClick(this.city);
    }
}
