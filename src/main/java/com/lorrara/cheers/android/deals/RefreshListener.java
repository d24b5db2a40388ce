/*
 * On swipe-to-refresh, asks the presenter to reload and resets the adapter's footer to loading, so
 * that paging starts again.
 */
package com.lorrara.cheers.android.deals;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final DealsActivity activity;

    RefreshListener(DealsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.presenter.refresh();
        activity.dealsAdapter.showProgress();
    }
}
