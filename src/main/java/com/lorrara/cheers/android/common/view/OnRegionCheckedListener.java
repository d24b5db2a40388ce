/*
 * Callback that receives the Region that has just become checked.
 */
package com.lorrara.cheers.android.common.view;

import com.lorrara.cheers.android.common.api.Region;

public interface OnRegionCheckedListener {
    void onRegionChecked(Region currentRegion);
}
