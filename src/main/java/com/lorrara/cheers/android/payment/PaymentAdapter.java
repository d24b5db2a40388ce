/*
 * Turns a list of PaymentItem rows into the payment screen's list views. Each item's itemType
 * picks both the layout and the holder class that onCreateViewHolder builds, and onBindViewHolder
 * then fills that holder from the item. Checkbox rows compare their payType with the shared
 * paymentType field when bound, so only rows matching it show as checked. Checkbox and coupon rows
 * get their click and check subscriptions once, when the holder is created, and each created
 * checkbox is also kept in checkBoxes.
 */
package com.lorrara.cheers.android.payment;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;
import com.lorrara.cheers.android.common.api.Coupon;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.format.PriceFormatter;
import com.lorrara.cheers.android.common.view.CouponView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class PaymentAdapter extends BaseDataAdapter<PaymentItem, BindableViewHolder<PaymentItem>> {
    LayoutInflater inflater;
    Order order;
    PaymentView view;
    PaymentPresenter presenter;
    /**
     * Gains one entry per checkbox holder created in onCreateViewHolder; nothing in this file
     * removes entries.
     */
    List<CheckBox> checkBoxes;
    int paymentType;

    public PaymentAdapter(Context context, Order order, PaymentView view, PaymentPresenter presenter) {
        inflater = LayoutInflater.from(context);
        this.order = order;
        this.view = view;
        this.presenter = presenter;
        // Alipay (pay type 1) is preselected
        paymentType = 1;
        checkBoxes = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's itemType, so the codes handled below are fixed by whoever
        // builds the PaymentItem list.
        return getItem(position).itemType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    @Override
    public void onBindViewHolder(BindableViewHolder<PaymentItem> holder, int position) {
        PaymentItem item = getItem(position);
        // Types 1, 2 and 4 are static frame and spacer layouts and get no binding; any other
        // unlisted type also stays as inflated.
        switch (getItemViewType(position)) {
            case 0:
            case 3:
            case 6:
                holder.bindView(item);
                break;
            // The cast holds because onCreateViewHolder builds a CheckboxViewHolder for type 5;
            // passing paymentType lets a rebind show a changed selection.
            case 5:
                ((CheckboxViewHolder) holder).bindCheckbox(item, paymentType);
                break;
        }
    }

    @Override
    public BindableViewHolder<PaymentItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        BindableViewHolder holder;
        // This local shadows the PaymentView field, so within this method view means the inflated
        // row.
        View view;
        switch (viewType) {
            case 0:
                // Passing false uses the parent's layout params without attaching the row; the
                // list attaches it itself.
                view = inflater.inflate(R.layout.layout_order_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.layout_frame_header, parent, false);
                holder = new FrameViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.layout_frame_footer, parent, false);
                holder = new FrameViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.layout_normal_item, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.layout_space_item_20, parent, false);
                holder = new FrameViewHolder(view);
                break;
            case 5:
                view = inflater.inflate(R.layout.layout_checkbox_item, parent, false);
                CheckboxViewHolder checkboxViewHolder = new CheckboxViewHolder(view);
                holder = checkboxViewHolder;

                checkBoxes.add(checkboxViewHolder.checkBox);

                // Check changes go to PayTypeCheckedListener with this holder; since bindCheckbox
                // calls setChecked, binding a row can also fire this subscription when the state
                // flips.
                RxCompoundButton.checkedChanges(checkboxViewHolder.checkBox).subscribe(new PayTypeCheckedListener(this, checkboxViewHolder));
                // throttleWithTimeout delays each click and drops it if another follows within 100
                // ms: clicks at 0, 50 and 120 ms yield one action, for the 120 ms click, at about
                // 220 ms, on the main thread.
                RxView.clicks(view).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new CheckBoxCheckAction(this, checkboxViewHolder));

                break;
            case 6:
                view = inflater.inflate(R.layout.layout_coupon_item, parent, false);
                CouponViewHolder couponViewHolder = new CouponViewHolder(view);
                holder = couponViewHolder;

                // Same 100 ms debounce as checkbox rows, so a quick double tap on the coupon row
                // triggers one action.
                RxView.clicks(view).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new CouponEntryClickListener(this, couponViewHolder));

                break;
            // Unknown view types fall back to the normal row layout.
            default:
                view = inflater.inflate(R.layout.layout_normal_item, parent, false);
                holder = new NormalViewHolder(view);
                break;
        }

        return holder;
    }

    static class HeaderViewHolder extends BindableViewHolder<PaymentItem> {
        @Bind(R.id.image_view) SimpleDraweeView imageView;
        @Bind(R.id.title_view) TextView titleView;
        @Bind(R.id.arrow) ImageView arrowView;

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(PaymentItem model) {
            imageView.setImageURI(Uri.parse(model.imageUrl));
            titleView.setText(model.title);
            // The arrow is hidden on every header row this adapter binds.
            arrowView.setVisibility(View.GONE);
        }
    }

    static class NormalViewHolder extends BindableViewHolder<PaymentItem> {
        @Bind(R.id.title_view) TextView titleView;
        @Bind(R.id.subtitle_view) TextView subtitleView;
        @Bind(R.id.divider) View dividerView;

        NormalViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(PaymentItem model) {
            titleView.setText(model.title);
            subtitleView.setText(model.subtitle);

            // Visibility is set both ways because a recycled holder keeps the divider state from
            // its previous item.
            if (model.hideDivider) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    static class CheckboxViewHolder extends BindableViewHolder<PaymentItem> {
        @Bind(R.id.icon) ImageView iconView;
        @Bind(R.id.checkbox) CheckBox checkBox;
        @Bind(R.id.title_view) TextView titleView;
        @Bind(R.id.divider) View dividerView;

        CheckboxViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindCheckbox(PaymentItem paymentItem, int type) {
            titleView.setText(paymentItem.title);
            // Checked only if this row's payType matches the adapter's paymentType; with the
            // default 1, the Alipay row (payType 1) is checked and the WeChat row (payType 0) is
            // not.
            checkBox.setChecked(paymentItem.payType == type);
            // The item is stored as the tag so code holding only the checkbox can read the row's
            // model.
            checkBox.setTag(paymentItem);

            // Only payType 0 and 1 set an icon; any other value leaves whatever icon the view
            // already had.
            if (paymentItem.payType == 0) {
                iconView.setImageResource(R.drawable.wechat_pay);
            } else if (paymentItem.payType == 1) {
                iconView.setImageResource(R.drawable.alipay);
            }

            if (paymentItem.hideDivider) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    static class CouponViewHolder extends BindableViewHolder<PaymentItem> {
        @Bind(R.id.pressed_effect) View pressedView;
        @Bind(R.id.coupon_view) CouponView couponView;

        CouponViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(PaymentItem model) {
            couponView.setTag(model);
            // The FLAG_NOT_USE entry shows a text picked by hasUsefulCoupon with an empty second
            // text and false, where a real coupon passes couponEnabled; equals on the constant
            // also tolerates a null unique id, but the item's coupon must be set.
            if (Coupon.FLAG_NOT_USE.equals(model.coupon.getUniqueId())) {
                couponView.setContent(itemView.getContext().getString(model.hasUsefulCoupon ? R.string.no_useful_coupon : R.string.no_coupon_used), "", false);
            } else {
                // The amount is formatted from cents by PriceFormatter.discountPrice.
                couponView.setContent(model.coupon.getTitle(), PriceFormatter.discountPrice(model.coupon.getAmountInCent()), model.couponEnabled);
            }
        }
    }
}
