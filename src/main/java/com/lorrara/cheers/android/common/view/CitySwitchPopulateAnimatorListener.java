/*
 * When an animation starts, copies every city from the dialog's allCities into displayedCities and
 * tells the adapter to redraw, or changes nothing if allCities is null.
 */
package com.lorrara.cheers.android.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CitySwitchPopulateAnimatorListener extends AnimatorListenerAdapter {
    final CitySwitchDialog dialog;

    CitySwitchPopulateAnimatorListener(CitySwitchDialog dialog) {
        this.dialog = dialog;
    }

    public void onAnimationStart(Animator animation) {
        if (this.dialog.allCities != null) {
            // addAll appends rather than replaces, so a second start lists each city twice unless
            // displayedCities was cleared first.
            this.dialog.displayedCities.addAll(this.dialog.allCities);
            this.dialog.adapter.notifyDataSetChanged();
        }
    }
}
