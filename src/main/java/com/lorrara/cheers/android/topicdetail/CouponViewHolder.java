/*
 * Renders the coupon row of the topic detail list from a TopicDetailItem whose coupon field is
 * set. bindView fills in the title and the price, which comes from a cent amount. It then chooses
 * colours, the status label, the status background and whether the status button is clickable from
 * the coupon's status. The item is left on the status view's tag, where the adapter reads it back
 * when a coupon is applied.
 */
package com.lorrara.cheers.android.topicdetail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lorrara.base.util.CommonUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.TopicCoupon;
import com.lorrara.cheers.android.common.BindableViewHolder;

class CouponViewHolder extends BindableViewHolder<TopicDetailItem> {
    @Bind(R.id.topic_coupon_title)
    TextView title;
    @Bind(R.id.topic_coupon_amount)
    TextView amount;
    @Bind(R.id.topic_coupon_divider)
    View divider;
    @Bind(R.id.topic_coupon_status)
    TextView status;
    @Bind(R.id.topic_coupon_discount)
    TextView discount;
    @Bind(R.id.topic_coupon_yuan)
    TextView yuan;

    /**
     * Field initializers run after the super constructor and before the constructor body, so this
     * context is fixed before the colours below are resolved from it.
     */
    private Context context = title.getContext();

    /**
     * These colours are static, so every new holder resolves them again and overwrites the values
     * that all CouponViewHolder instances share.
     */
    private static int greyCcColor;
    private static int grey99Color;
    private static int whiteColor;
    private static int yellowColor;
    private static int yellow40Color;

    CouponViewHolder(View itemView) {
        super(itemView);

        greyCcColor = ContextCompat.getColor(context, R.color.grey_cc);
        grey99Color = ContextCompat.getColor(context, R.color.grey_99);
        whiteColor = ContextCompat.getColor(context, R.color.white);
        yellowColor = ContextCompat.getColor(context, R.color.yellow);
        yellow40Color = ContextCompat.getColor(context, R.color.yellow_40);
    }

    @Override
    public void bindView(TopicDetailItem item) {
        // The adapter's applyCoupon later casts this tag back to a TopicDetailItem to find the
        // coupon's unique id.
        status.setTag(item);
        title.setText(item.coupon.getTitle());
        amount.setText(CommonUtils.formatPriceWithNoPrecision(item.coupon.getAmountInCent()));
        // Every case sets each colour, the label, the background and the clickable flag itself.
        // Holders are reused by the RecyclerView, so a status that matches no case keeps whatever
        // an earlier bind left on the views.
        switch (item.coupon.getStatus()) {
            // Both GET and LOGIN_OUT show a clickable button with the selector background, a
            // yellow amount and a yellow divider.
            case TopicCoupon.COUPON_STATUS_GET:
            case TopicCoupon.COUPON_STATUS_LOGIN_OUT:
                title.setTextColor(greyCcColor);
                discount.setTextColor(greyCcColor);
                yuan.setTextColor(greyCcColor);
                status.setTextColor(whiteColor);
                status.setText(context.getResources().getText(R.string.topic_coupon_get));
                status.setBackground(ContextCompat.getDrawable(context, R.drawable.right_rounded_selector));
                status.setClickable(true);
                amount.setTextColor(yellowColor);
                divider.setBackgroundColor(yellowColor);
                break;
            // A coupon already taken keeps the yellow amount but gets a grey_99 label, a
            // non-clickable plain background and a yellow_40 divider.
            case TopicCoupon.COUPON_STATUS_GOTTEN:
                title.setTextColor(greyCcColor);
                discount.setTextColor(greyCcColor);
                yuan.setTextColor(greyCcColor);
                status.setTextColor(grey99Color);
                status.setText(status.getResources().getText(R.string.topic_coupon_gotten));
                status.setBackground(ContextCompat.getDrawable(context, R.drawable.right_rounded_drawable));
                status.setClickable(false);
                amount.setTextColor(yellowColor);
                divider.setBackgroundColor(yellow40Color);
                break;
            // An overdue coupon turns every text and the divider grey_99 and disables the button.
            // This case runs on into default, which only breaks.
            case TopicCoupon.COUPON_STATUS_OVERDUE:
                title.setTextColor(grey99Color);
                discount.setTextColor(grey99Color);
                yuan.setTextColor(grey99Color);
                status.setTextColor(grey99Color);
                status.setText(status.getResources().getText(R.string.topic_coupon_overdue));
                status.setClickable(false);
                status.setBackground(ContextCompat.getDrawable(context, R.drawable.right_rounded_drawable));
                amount.setTextColor(grey99Color);
                divider.setBackgroundColor(grey99Color);
            default:
                break;
        }
    }
}
