package com.lorrara.cheers.android.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;

class PaymentAdapter$NormalViewHolder extends BindableViewHolder<PaymentItem> {
    @Bind(R.id.title_view) TextView titleView;
    @Bind(R.id.subtitle_view) TextView subtitleView;
    @Bind(R.id.divider) View dividerView;

    PaymentAdapter$NormalViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(PaymentItem model) {
        titleView.setText(model.title);
        // The subtitle is a SpannableString, so any styling set on it is kept.
        subtitleView.setText(model.subtitle);

        // Both visibilities are set explicitly because rows are reused for other items.
        if (model.hideDivider) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }
}
