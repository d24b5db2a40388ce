/*
 * Callback that receives the chosen City, set through CityDialogBuilder.
 */
package com.lorrara.cheers.android.common.view;

import com.lorrara.cheers.android.common.api.City;

public interface OnCityClickListener {
        void onCityClick(City city);
}
