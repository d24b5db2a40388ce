/*
 * Swaps the screen from the map back to the detail view around a collapse animation: at start it
 * hides the map and shows the details and the ripple, and at end it hides the ripple and fires the
 * optional callback.
 */
package com.lorrara.cheers.android.dealdetail;

import android.animation.Animator;
import android.view.View;

import com.lorrara.cheers.android.common.view.AnimatorEndListenerAdapter;

class CollapseAnimatorListener extends AnimatorEndListenerAdapter {
    final DealDetailActivity activity;
    final AnimationFinishedListener callback;

    CollapseAnimatorListener(DealDetailActivity activity, AnimationFinishedListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.mRippleView.setVisibility(View.INVISIBLE);
        if (callback != null) callback.onAnimationFinished();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        activity.mMapContainer.setVisibility(View.GONE);
        activity.mDetailView.setVisibility(View.VISIBLE);
        // The toolbar is shown again only while refByOrder is false.
        if (!activity.refByOrder) {
            activity.mToolbar.setVisibility(View.VISIBLE);
        }
        activity.mRippleView.setVisibility(View.VISIBLE);
    }
}
