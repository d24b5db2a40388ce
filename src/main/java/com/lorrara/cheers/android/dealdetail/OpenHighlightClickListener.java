/*
 * Forwards any click on its view to the adapter's listener to open the highlights.
 */
package com.lorrara.cheers.android.dealdetail;

import android.view.View;

class OpenHighlightClickListener implements View.OnClickListener {
    final DealDetailAdapter adapter;

    OpenHighlightClickListener(DealDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.dealListener.openHighlight();
    }
}
