/*
 * Adapts city item clicks to the dialog by passing each clicked City straight to the dialog
 * listener's onCityClick, so that listener must be set before any click arrives.
 */
package com.lorrara.cheers.android.common.view;

import com.lorrara.cheers.android.common.api.City;

class CityItemClickForwarder implements OnCityItemClickListener {
    final CitySwitchDialog dialog;

    CityItemClickForwarder(CitySwitchDialog dialog) {
        this.dialog = dialog;
    }

    public void onItemClick(City city) {
        this.dialog.listener.onCityClick(city);
    }
}
