/*
 * Holder with no binding of its own, used for the static frame header, footer and spacer rows.
 */
package com.lorrara.cheers.android.payment;

import android.view.View;

import com.lorrara.cheers.android.common.BindableViewHolder;

class FrameViewHolder extends BindableViewHolder<PaymentItem> {
    FrameViewHolder(View itemView) {
        super(itemView);
    }
}
