package com.lorrara.cheers.android.orderdetail;

import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lorrara.base.util.CommonUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;
import com.lorrara.cheers.android.common.api.Reservation;
import com.lorrara.cheers.android.common.format.PriceFormatter;

/**
 * Shows a redeem code card; the item's title holds the code and its subtitle the status text.
 */
class OrderDetailAdapter$RedeemHolder extends BindableViewHolder<OrderDetailItem> {

    @Bind(R.id.redeem_code_text)
    TextView redeemCodeView;
    @Bind(R.id.redeem_status_view)
    TextView redeemStatusView;
    @Bind(R.id.redeem_divider)
    View redeemDividerView;
    @Bind(R.id.redeem_layout)
    RelativeLayout redeemLayout;
    @Bind(R.id.redeem_left_text)
    TextView redeemLeftText;
    @Bind(R.id.redeem_right_text)
    TextView redeemRightText;

    OrderDetailAdapter$RedeemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(OrderDetailItem orderDetailItem) {
        redeemCodeView.setText(PriceFormatter.formatRedeemCode(orderDetailItem.title));
        redeemStatusView.setText(orderDetailItem.subtitle);
        // Struck-through codes are greyed and their reservation row is hidden, so no reservation
        // click is possible for them.
        if (orderDetailItem.strikeThrough) {
            redeemCodeView.setPaintFlags(redeemCodeView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            redeemCodeView.setTextColor(redeemCodeView.getResources().getColor(R.color.grey_99));
            redeemDividerView.setBackgroundColor(redeemDividerView.getResources().getColor(R.color.grey_99));
            redeemLayout.setVisibility(View.GONE);
        } else {
            // Every property set in the struck branch is reset here, because a recycled holder may
            // still carry the grey styling.
            redeemCodeView.setPaintFlags((redeemCodeView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG));
            redeemCodeView.setTextColor(redeemCodeView.getResources().getColor(R.color.white));
            redeemDividerView.setBackgroundColor(redeemDividerView.getResources().getColor(R.color.yellow));
            redeemLayout.setVisibility(View.VISIBLE);
            Reservation reservation = orderDetailItem.reservation;

            if(reservation != null){
                // reservation status codes
                switch (reservation.getReservationStatus()) {
                    case 0:
                    case 3:
                        redeemLeftText.setText(R.string.reserve_now);
                        // Right text is cleared so a recycled row shows no earlier reservation
                        // time.
                        redeemRightText.setText("");
                        break;
                    case 1:
                        redeemLeftText.setText(R.string.your_reservation);
                        redeemRightText.setText(R.string.wait_for_confirm);
                        break;
                    case 2:
                        redeemLeftText.setText(R.string.your_reservation);
                        redeemRightText.setText(CommonUtils.convertTimeToReservationFormat(reservation.getReservationTime()));
                        break;
                }
            } else {
                // No reservation reads the same as statuses 0 and 3: offer to reserve.
                redeemLeftText.setText(R.string.reserve_now);
                redeemRightText.setText("");
            }
        }
    }
}
