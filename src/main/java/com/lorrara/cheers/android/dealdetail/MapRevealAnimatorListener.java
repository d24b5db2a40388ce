/*
 * Switches from the detail screen to the map around a reveal animation: at start the ripple shows
 * while the map stays hidden, and at end the details and toolbar are hidden, the ripple hides and
 * the map appears.
 */
package com.lorrara.cheers.android.dealdetail;

import android.animation.Animator;
import android.view.View;

import com.lorrara.cheers.android.common.view.AnimatorEndListenerAdapter;

class MapRevealAnimatorListener extends AnimatorEndListenerAdapter {

    final DealDetailActivity activity;

    MapRevealAnimatorListener(DealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.mDetailView.setVisibility(View.GONE);
        activity.mToolbar.setVisibility(View.GONE);
        activity.mRippleView.setVisibility(View.INVISIBLE);
        activity.mMapContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.mRippleView.setVisibility(View.VISIBLE);
        activity.mMapContainer.setVisibility(View.GONE);
    }
}
