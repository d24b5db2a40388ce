/*
 * When the hide animation ends, calls the region view's onHideAnimationEnd and only then clears
 * its animating flag. The flag is therefore still set while onHideAnimationEnd runs.
 */
package com.lorrara.cheers.android.common.view;

import android.animation.Animator;

class RegionHideAnimationListener extends AnimatorEndListenerAdapter {
            final MERegionView regionView;

            RegionHideAnimationListener(MERegionView regionView) {
                super();
                this.regionView = regionView;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                this.regionView.onHideAnimationEnd();
                this.regionView.animating = false;
            }
        }
