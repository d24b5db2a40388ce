/*
 * Bridges a ViewPager to GalleryActivity's indicator; only onPageSelected is overridden, so
 * scrolling alone does not move the indicator.
 */
package com.lorrara.cheers.android.common.gallery;

import android.support.v4.view.ViewPager;

/**
 * Moves the gallery's page indicator to the page just selected.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final GalleryActivity activity;

    PageChangeListener(GalleryActivity galleryActivity) {
        activity = galleryActivity;
    }

    @Override
    public void onPageSelected(int position) {
        // Reads the activity's field at each selection, so the indicator must be set before the
        // first page change.
        activity.mIndicatorView.setCurrentPosition(position);
    }
}
