/*
 * Forwards a click to the region view's rightTextClickListener through onRightTextButtonClick. If
 * no such listener is set, the click is ignored.
 */
package com.lorrara.cheers.android.common.view;

import android.view.View;

class RegionRightButtonListener implements View.OnClickListener {
        final MERegionView regionView;

        RegionRightButtonListener(MERegionView regionView) {
            this.regionView = regionView;
        }

        @Override
        public void onClick(View view) {
            if (this.regionView.rightTextClickListener != null) {
                this.regionView.rightTextClickListener.onRightTextButtonClick();
            }
        }
    }
