/*
 * Ties one gallery ViewPager to the indicator of the holder it was made with, so each gallery
 * holder needs its own instance.
 */
package com.lorrara.cheers.android.dealdetail;

import android.support.v4.view.ViewPager;

/**
 * Moves the gallery holder's page indicator to the page just selected.
 */
class GalleryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final DealDetailAdapter.GalleryViewHolder holder;

    GalleryPageChangeListener(DealDetailAdapter adapter, DealDetailAdapter.GalleryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        holder.indicatorView.setCurrentPosition(position);
    }
}
