/*
 * On a tap on a region row, marks that position checked in the region view's adapter, which
 * returns the Region there. It then passes the tapped row view and that Region to onRegionClick.
 */
package com.lorrara.cheers.android.common.view;

import android.view.View;
import android.widget.AdapterView;

import com.lorrara.cheers.android.common.api.Region;

class RegionItemClickListener implements AdapterView.OnItemClickListener {
    final MERegionView regionView;

    RegionItemClickListener(MERegionView regionView) {
        this.regionView = regionView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        Region region = this.regionView.adapter.setChecked(position);
        this.regionView.onRegionClick(itemView, region);
    }
}
