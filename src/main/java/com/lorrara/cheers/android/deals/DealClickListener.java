/*
 * Handles a click on a deal card by reading the Deal stored in the clicked view's tag and asking
 * the adapter's view to show its detail.
 */
package com.lorrara.cheers.android.deals;

import android.view.View;

import com.lorrara.cheers.android.common.api.Deal;

class DealClickListener implements View.OnClickListener {

    final DealsAdapter adapter;

    DealClickListener(DealsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Deal deal = (Deal) v.getTag();
        adapter.view.showDealDetail(deal);

    }
}
