/*
 * Builds a city-switch dialog for an activity. Each chainable setter passes the click listener,
 * the full city list or the selected city on to one CitySwitchDialog, and show and dismiss act on
 * that same dialog.
 */
package com.lorrara.cheers.android.common.view;

import android.app.Activity;

import com.lorrara.cheers.android.common.api.City;

import java.util.List;

public class CityDialogBuilder {
    private CitySwitchDialog dialog;

    public CityDialogBuilder (Activity activity) {
        dialog = new CitySwitchDialog(activity);
    }

    public CityDialogBuilder setOnCityClickListener(OnCityClickListener listener){
        dialog.setListener(listener);
        return this;
    }

    public CityDialogBuilder setContent (List<City> allCities) {
        dialog.setAllCities(allCities);
        return this;
    }

    public CityDialogBuilder setCurrentCity (City currentCity) {
        dialog.setSelectedCity(currentCity);
        return this;
    }

    public void show () {
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }

}
