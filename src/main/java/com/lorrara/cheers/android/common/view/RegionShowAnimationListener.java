/*
 * Clears the region view's animating flag when the show animation ends. Unlike the hide listener,
 * it calls nothing else on the region view.
 */
package com.lorrara.cheers.android.common.view;

import android.animation.Animator;

class RegionShowAnimationListener extends AnimatorEndListenerAdapter {
            final MERegionView regionView;

            RegionShowAnimationListener(MERegionView regionView) {
                super();
                this.regionView = regionView;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                this.regionView.animating = false;
            }
        }
