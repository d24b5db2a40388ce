/*
 * Copies each animated value into the centerY field of the RippleView held since construction.
 */
package com.lorrara.cheers.android.common.view;

import android.animation.ValueAnimator;

class RippleCloseCenterYUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fixed at construction, so every update writes to this same view.
     */
    final RippleView rippleView;

    RippleCloseCenterYUpdater(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    /**
     * Expects Float animated values; stores centerY without invalidating, so it shows on the
     * next redraw.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        this.rippleView.centerY = ((Float) animation.getAnimatedValue()).floatValue();
    }
}
