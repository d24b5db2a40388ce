/*
 * Rx action that runs when a city view in the switch dialog is tapped. It reads the City stored as
 * the tag of the holder's left view and compares it with the adapter's current city. For a
 * different city, it shows only the divider whose tag names that city and hides the rest, then
 * hands the city to the click listener.
 */
package com.lorrara.cheers.android.common.view;

import android.view.View;

import com.lorrara.cheers.android.common.api.City;

import rx.functions.Action1;

class CityTabClickAction implements Action1<Void> {
    final CitySwitchDialog.Adapter adapter;
    final CitySwitchDialog.Adapter.CityViewHolder holder;

    CityTabClickAction(CitySwitchDialog.Adapter adapter, CitySwitchDialog.Adapter.CityViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void call(Void aVoid) {
        City tagCity = (City) this.holder.leftView.getTag();
        // Tapping the current city does nothing, and cities are matched by name rather than by
        // object identity.
        if (!this.adapter.currentCity.getName().equals(tagCity.getName())) {
            for (int i = 0; i < this.adapter.dividerViews.size(); i++) {
                int visibility;
                City dividerCity = (City) this.adapter.dividerViews.get(i).getTag();
                View divider = this.adapter.dividerViews.get(i);
                // Only the divider tagged with the tapped city stays visible; the rest are GONE.
                if (tagCity.getName().equals(dividerCity.getName())) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                divider.setVisibility(visibility);
                // Posting happens once, on the last pass, so the listener runs only after every
                // divider's visibility is set, and with no dividers nothing is posted.
                if (i == this.adapter.dividerViews.size() - 1 && this.adapter.itemClickListener != null) {
                    this.adapter.dividerViews.get(i).post(new CitySelectRunnable(this, tagCity));
                }
            }
        }
    }
}
