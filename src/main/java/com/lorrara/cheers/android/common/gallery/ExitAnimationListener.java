/*
 * Follows the dim layer's fade-out. When the fade starts it hides the pager and indicator, which
 * the fade does not cover. When the fade ends it finishes the activity.
 */
package com.lorrara.cheers.android.common.gallery;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class ExitAnimationListener implements ViewPropertyAnimatorListener {

    private final GalleryActivity activity;

    ExitAnimationListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(View view) {
        // Hide not animated views
        activity.mGalleryView.setVisibility(View.GONE);
        activity.mIndicatorView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(View view) {
        activity.finish();
        // Zero resources turn off the default close transition, so the fade is the only visible
        // exit.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onAnimationCancel(View view) { }
}
