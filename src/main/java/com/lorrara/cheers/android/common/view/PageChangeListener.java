/*
 * Holds the MEMenuView it was made for and reads that menu's mPageIndicator on every selection, so
 * the indicator must exist before any page change.
 */
package com.lorrara.cheers.android.common.view;

import android.support.v4.view.ViewPager;

/**
 * Moves the menu's page indicator to the page just selected.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final MEMenuView menuView;

    PageChangeListener(MEMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onPageSelected(int position) {
        menuView.mPageIndicator.setCurrentPosition(position);
    }
}
