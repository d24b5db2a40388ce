package com.lorrara.cheers.android.dealdetail;

class AnimationCallback implements AnimationFinishedListener {
    final DealDetailActivity activity;

    AnimationCallback(DealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished() {
        // The loading view is set up only when a map fragment exists, while the adapter hook
        // always runs.
        if (activity.mapFragment != null) {
            activity.initLoadingView();
        }
        activity.adapter.hook();
    }
}
