/*
 * One-shot layout callback that first unregisters itself so later layout passes don't repeat it.
 * It then stores the laid-out content height as dropHeight, fills bounds from the title's x, width
 * and height, and starts the entry animation.
 */
package com.lorrara.cheers.android.common.view;

import android.view.ViewTreeObserver;

class RegionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MERegionView regionView;

    RegionLayoutListener(MERegionView regionView) {
        this.regionView = regionView;
    }

    @Override
    public void onGlobalLayout() {
        this.regionView.mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        this.regionView.dropHeight = this.regionView.mContentView.getHeight();
        this.regionView.bounds.set(this.regionView.mTitle.getX(), 0.0f, this.regionView.mTitle.getWidth(), this.regionView.mTitle.getHeight());

        this.regionView.animateIn();
    }
}
