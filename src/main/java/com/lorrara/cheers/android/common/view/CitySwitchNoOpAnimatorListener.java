/*
 * Animator listener bound to the city switch dialog that does nothing, since its start callback is
 * empty and the other callbacks keep the adapter's empty defaults.
 */
package com.lorrara.cheers.android.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CitySwitchNoOpAnimatorListener extends AnimatorListenerAdapter {
    final CitySwitchDialog dialog;

    CitySwitchNoOpAnimatorListener(CitySwitchDialog dialog) {
        this.dialog = dialog;
    }

    public void onAnimationStart(Animator animation) {
    }
}
