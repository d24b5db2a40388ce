/*
 * Callback that receives the City chosen by an item click.
 */
package com.lorrara.cheers.android.common.view;

import com.lorrara.cheers.android.common.api.City;

public interface OnCityItemClickListener {
    void onItemClick(City city);
}
