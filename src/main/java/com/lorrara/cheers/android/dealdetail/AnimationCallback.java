package com.lorrara.cheers.android.dealdetail;

class AnimationCallback implements AnimationFinishedListener {
    final DealDetailActivity activity;

    AnimationCallback(DealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished() {
        // The camera moves back to the vendor only when a map fragment exists, while the adapter
        // hook always runs.
        if (activity.mapFragment != null) {
            activity.moveCameraToVendor();
        }
        activity.adapter.hook();
    }
}
