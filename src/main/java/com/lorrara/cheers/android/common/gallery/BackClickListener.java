/*
 * Closes the gallery on a click by routing it through GalleryActivity.onBackPressed, so the exit
 * fade runs first.
 */
package com.lorrara.cheers.android.common.gallery;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    private final GalleryActivity activity;

    BackClickListener(GalleryActivity galleryActivity) {
        activity = galleryActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
