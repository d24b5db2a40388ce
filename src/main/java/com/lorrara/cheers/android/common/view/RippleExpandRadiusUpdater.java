/*
 * Writes each animated radius into the held RippleView and queues a redraw, which also draws any
 * centre values set since the last one.
 */
package com.lorrara.cheers.android.common.view;

import android.animation.ValueAnimator;

class RippleExpandRadiusUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fixed at construction, so every update writes to and redraws this same view.
     */
    final RippleView rippleView;

    RippleExpandRadiusUpdater(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    /**
     * postInvalidate requests a redraw and may be called from any thread; this drives the ripple
     * redraws.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        this.rippleView.radius = ((Float) animation.getAnimatedValue()).floatValue();
        this.rippleView.postInvalidate();
    }
}
