/*
 * Click listener that dismisses the given MERegionView whenever the view it is attached to is
 * clicked.
 */
package com.lorrara.cheers.android.common.view;

import android.view.View;

class RegionDismissListener implements View.OnClickListener {
        final MERegionView regionView;

        RegionDismissListener(MERegionView regionView) {
            this.regionView = regionView;
        }

        @Override
        public void onClick(View view) {
            this.regionView.dismiss();
        }
    }
