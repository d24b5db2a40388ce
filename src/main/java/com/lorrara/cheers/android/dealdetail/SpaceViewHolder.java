/*
 * A RecyclerView holder that only hands its row view to the base class.
 */
package com.lorrara.cheers.android.dealdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Wraps the closing space row's view and adds no state of its own.
 */
class SpaceViewHolder extends RecyclerView.ViewHolder {

    SpaceViewHolder(View itemView) {
        super(itemView);
    }
}
