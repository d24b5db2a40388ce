/*
 * Copies each animated value into the held RippleView's centerY field; each ripple property has
 * its own updater class.
 */
package com.lorrara.cheers.android.common.view;

import android.animation.ValueAnimator;

class RippleExpandCenterYUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fixed at construction, so every update writes to this same view.
     */
    final RippleView rippleView;

    RippleExpandCenterYUpdater(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    /**
     * Same effect as RippleCloseCenterYUpdater: writes centerY from a Float animator without
     * requesting a redraw.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        this.rippleView.centerY = ((Float) animation.getAnimatedValue()).floatValue();
    }
}
