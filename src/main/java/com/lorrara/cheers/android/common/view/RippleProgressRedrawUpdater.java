package com.lorrara.cheers.android.common.view;

import android.animation.ValueAnimator;

class RippleProgressRedrawUpdater implements ValueAnimator.AnimatorUpdateListener {
    final RippleView rippleView;

    RippleProgressRedrawUpdater(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    /**
     * Same as RippleProgressUpdater: store radius, then postInvalidate so the ripple is redrawn
     * with it.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        this.rippleView.radius = ((Float) animation.getAnimatedValue()).floatValue();
        this.rippleView.postInvalidate();
    }
}
