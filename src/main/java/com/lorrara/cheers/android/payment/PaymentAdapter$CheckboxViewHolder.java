package com.lorrara.cheers.android.payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;

/**
 * Row for one pay type. Its fields are bound in the constructor through ButterKnife.
 */
class PaymentAdapter$CheckboxViewHolder extends BindableViewHolder<PaymentItem> {
    @Bind(R.id.icon) ImageView iconView;
    @Bind(R.id.checkbox) CheckBox checkBox;
    @Bind(R.id.title_view) TextView titleView;
    @Bind(R.id.divider) View dividerView;

    PaymentAdapter$CheckboxViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    void bindCheckbox(PaymentItem paymentItem, int type) {
        titleView.setText(paymentItem.title);
        // The box is checked exactly when this item's payType equals the adapter's selection. The
        // tag lets the listeners find the item from the checkbox.
        checkBox.setChecked(paymentItem.payType == type);
        checkBox.setTag(paymentItem);

        // Only pay types 0 and 1 set an icon. Any other type keeps whatever icon the reused row
        // showed before.
        if (paymentItem.payType == 0) {
            iconView.setImageResource(R.drawable.wechat_pay);
        } else if (paymentItem.payType == 1) {
            iconView.setImageResource(R.drawable.alipay);
        }

        // Both visibilities are set explicitly because rows are reused for other items.
        if (paymentItem.hideDivider) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }
}
