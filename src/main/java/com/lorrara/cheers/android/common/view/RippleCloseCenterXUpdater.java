/*
 * Copies each animated value into the held RippleView's centerX field; each ripple property has
 * its own updater class.
 */
package com.lorrara.cheers.android.common.view;

import android.animation.ValueAnimator;

class RippleCloseCenterXUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fixed at construction, so every update writes to this same view.
     */
    final RippleView rippleView;

    RippleCloseCenterXUpdater(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    /**
     * Same effect as RippleExpandCenterXUpdater; a Float animated value is required or the cast fails.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        this.rippleView.centerX = ((Float) animation.getAnimatedValue()).floatValue();
    }
}
