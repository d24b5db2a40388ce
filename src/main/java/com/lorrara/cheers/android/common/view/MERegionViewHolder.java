/*
 * Holds the text view of one region grid cell and fills it with a region's name and a checked or
 * normal background.
 */
package com.lorrara.cheers.android.common.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.Region;

class MERegionViewHolder {
    @Bind(R.id.text_view)
    TextView mTextView;

    public MERegionViewHolder(View root) {
        ButterKnife.bind(this, root);
    }

    public void bind(Region region, boolean checked) {
        mTextView.setText(region.getName());
        // Both branches set a background, so a recycled cell never keeps the previous region's
        // checked state.
        if (checked) {
            mTextView.setBackgroundResource(R.drawable.region_bg_checked);
        } else {
            mTextView.setBackgroundResource(R.drawable.region_bg_normal);
        }
    }
}
