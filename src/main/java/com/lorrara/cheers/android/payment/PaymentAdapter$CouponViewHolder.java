package com.lorrara.cheers.android.payment;

import android.view.View;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;
import com.lorrara.cheers.android.common.api.Coupon;
import com.lorrara.cheers.android.common.format.PriceFormatter;
import com.lorrara.cheers.android.common.view.CouponView;

class PaymentAdapter$CouponViewHolder extends BindableViewHolder<PaymentItem> {
    @Bind(R.id.pressed_effect) View pressedView;
    @Bind(R.id.coupon_view) CouponView couponView;

    PaymentAdapter$CouponViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(PaymentItem model) {
        // The tag lets a click handler find the item from the view.
        couponView.setTag(model);
        // A coupon whose id equals FLAG_NOT_USE stands for no coupon. It shows a text chosen by
        // hasUsefulCoupon, an empty amount, and is never enabled.
        if (Coupon.FLAG_NOT_USE.equals(model.coupon.getUniqueId())) {
            couponView.setContent(itemView.getContext().getString(model.hasUsefulCoupon ? R.string.no_useful_coupon : R.string.no_coupon_used), "", false);
        } else {
            // A real coupon shows its title and formatted discount. It is enabled according to
            // couponEnabled.
            couponView.setContent(model.coupon.getTitle(), PriceFormatter.discountPrice(model.coupon.getAmountInCent()), model.couponEnabled);
        }
    }
}
