/*
 * A RecyclerView holder that only wraps its item view and binds no fields.
 */
package com.lorrara.cheers.android.preorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
