/*
 * When the splash animation ends, shows the activity's toolbar and hides the splash background and
 * logo, unless the activity is already finishing. Start and cancel events are ignored.
 */
package com.lorrara.cheers.android.deals;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class SplashAnimatorListener implements ViewPropertyAnimatorListener {
    final DealsActivity activity;

    SplashAnimatorListener(DealsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        if (!activity.isFinishing()) {
            activity.showToolbar();

            activity.mSplashBg.setVisibility(View.GONE);
            activity.mSplashLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
