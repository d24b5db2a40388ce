/*
 * Copies each animated value into the centerX field of the RippleView held since construction.
 */
package com.lorrara.cheers.android.common.view;

import android.animation.ValueAnimator;

class RippleExpandCenterXUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fixed at construction, so every update writes to this same view.
     */
    final RippleView rippleView;

    RippleExpandCenterXUpdater(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    /**
     * Sets centerX only; nothing is invalidated here, so the next redraw picks it up.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        this.rippleView.centerX = ((Float) animation.getAnimatedValue()).floatValue();
    }
}
