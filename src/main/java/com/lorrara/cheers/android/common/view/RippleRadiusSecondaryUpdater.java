package com.lorrara.cheers.android.common.view;

import android.animation.ValueAnimator;

class RippleRadiusSecondaryUpdater implements ValueAnimator.AnimatorUpdateListener {
    final RippleView rippleView;

    RippleRadiusSecondaryUpdater(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    /**
     * Same effect as RippleRadiusUpdater: writes centerY from a Float animator without
     * requesting a redraw.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        this.rippleView.centerY = ((Float) animation.getAnimatedValue()).floatValue();
    }
}
