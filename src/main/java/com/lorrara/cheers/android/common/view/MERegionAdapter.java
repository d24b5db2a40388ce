/*
 * Feeds a list of regions to a grid, one inflated cell per region, and keeps a single checked
 * position that decides which cell gets the checked background. The holder stored in each cell's
 * tag lets recycled cells skip inflation and view lookups; setChecked moves the mark and triggers
 * a rebind of every visible cell.
 */
package com.lorrara.cheers.android.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.Region;

import java.util.List;

class MERegionAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Region> regions;

    /**
     * Starts at 0, so the first region counts as checked and isDefault is true until setChecked
     * picks another position.
     */
    private int checkedPosition;

    public MERegionAdapter(Context context, List<Region> list) {
        this.regions = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return regions == null ? 0 : regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions == null ? null : regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MERegionViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_region_item, parent, false);
            holder = new MERegionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MERegionViewHolder) convertView.getTag();
        }

        holder.bind(regions.get(position), position == checkedPosition);

        return convertView;
    }

    public boolean isDefault() {
        return checkedPosition == 0;
    }

    public Region setChecked(int position) {
        this.checkedPosition = position;
        // Rebinding all cells is what clears the old checked background; the returned region comes
        // from the list's get, so position must be within range.
        notifyDataSetChanged();
        return regions.get(position);
    }
}
