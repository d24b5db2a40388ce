package com.lorrara.cheers.android.dealdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Wraps a picture row's view and adds no state of its own.
 */
class DealPictureViewHolder extends RecyclerView.ViewHolder {

    DealPictureViewHolder(View itemView) {
        super(itemView);
    }
}
