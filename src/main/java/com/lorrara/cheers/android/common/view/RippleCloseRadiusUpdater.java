/*
 * Copies each animated value into the held RippleView's radius and queues a redraw, which also
 * draws any centre values set since the last one.
 */
package com.lorrara.cheers.android.common.view;

import android.animation.ValueAnimator;

class RippleCloseRadiusUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fixed at construction, so every update writes to and redraws this same view.
     */
    final RippleView rippleView;

    RippleCloseRadiusUpdater(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    /**
     * Same as RippleExpandRadiusUpdater: store radius, then postInvalidate so the ripple is redrawn
     * with it.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        this.rippleView.radius = ((Float) animation.getAnimatedValue()).floatValue();
        this.rippleView.postInvalidate();
    }
}
