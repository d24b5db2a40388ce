/*
 * Bare RecyclerView row holder that only wraps the row's view.
 */
package com.lorrara.cheers.android.reservation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemViewHolder extends RecyclerView.ViewHolder {

  ItemViewHolder(View itemView) {
    super(itemView);
  }
}
