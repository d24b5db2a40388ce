/*
 * Opens the detail of the clicked item by passing the view's tag to the adapter's listener.
 */
package com.lorrara.cheers.android.preorder;

import android.view.View;

import com.lorrara.cheers.android.common.api.RequiredDealItem;

class ItemClickListener implements View.OnClickListener {
    final PreOrderAdapter adapter;

    ItemClickListener(PreOrderAdapter preOrderAdapter) {
        this.adapter = preOrderAdapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a RequiredDealItem, or the cast throws.
        RequiredDealItem item = (RequiredDealItem) v.getTag();
        adapter.listener.showItemDetail(item);
    }
}
