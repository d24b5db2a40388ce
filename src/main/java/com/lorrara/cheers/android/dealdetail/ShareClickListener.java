/*
 * Shares the deal's share option through AppInfo on click, reading activity.deal at click time, so
 * the deal must be injected before the first click.
 */
package com.lorrara.cheers.android.dealdetail;

import android.view.View;

import com.lorrara.cheers.android.common.format.AppInfo;

class ShareClickListener implements View.OnClickListener {
    final DealDetailActivity activity;

    ShareClickListener(DealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppInfo.share(activity, activity.deal.getShareOption());
    }
}
