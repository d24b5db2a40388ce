package com.lorrara.cheers.android.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;
import com.lorrara.cheers.android.common.api.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Adapter for the payment screen. Each PaymentItem's itemType picks the row layout and holder.
 * paymentType holds the pay type currently selected.
 */
public class PaymentAdapter extends BaseDataAdapter<PaymentItem, BindableViewHolder<PaymentItem>> {
    LayoutInflater inflater;
    Order order;
    PaymentView view;
    PaymentPresenter presenter;
    /**
     * Collects the checkbox of every pay-type row, added once when its holder is created and not
     * on each bind.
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

    /**
     * The view type is the item's own itemType, so the numbering here must match the cases in
     * onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        PaymentItem paymentItem = getItem(position);
        return paymentItem.itemType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    /**
     * Types 1, 2 and 4 are frame and spacer rows with nothing to bind. Type 5 receives the current
     * paymentType, so only the row whose payType matches shows as checked.
     */
    @Override
    public void onBindViewHolder(BindableViewHolder<PaymentItem> holder, int position) {
        PaymentItem item = getItem(position);
        switch (getItemViewType(position)) {
            case 0:
            case 3:
            case 6:
                holder.bindView(item);
                break;
            case 5:
                ((PaymentAdapter$CheckboxViewHolder) holder).bindCheckbox(item, paymentType);
                break;
        }
    }

    /**
     * Any view type not listed falls back to the normal item layout and holder.
     */
    @Override
    public BindableViewHolder<PaymentItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        BindableViewHolder holder;
        View view;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.layout_order_header, parent, false);
                holder = new PaymentAdapter$HeaderViewHolder(view);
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
                holder = new PaymentAdapter$NormalViewHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.layout_space_item_20, parent, false);
                holder = new FrameViewHolder(view);
                break;
            case 5:
                view = inflater.inflate(R.layout.layout_checkbox_item, parent, false);
                PaymentAdapter$CheckboxViewHolder checkboxViewHolder = new PaymentAdapter$CheckboxViewHolder(view);
                holder = checkboxViewHolder;

                checkBoxes.add(checkboxViewHolder.checkBox);

                // These listeners are subscribed once per holder, not per bind, so they stay
                // attached while the holder is reused for other items.
                RxCompoundButton.checkedChanges(checkboxViewHolder.checkBox).subscribe(new PayTypeCheckedListener(this, checkboxViewHolder));
                // throttleWithTimeout waits for 100 ms without clicks before emitting. A burst of
                // clicks each less than 100 ms apart yields one event, 100 ms after the last
                // click.
                RxView.clicks(view).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new CheckBoxCheckAction(this, checkboxViewHolder));

                break;
            case 6:
                view = inflater.inflate(R.layout.layout_coupon_item, parent, false);
                PaymentAdapter$CouponViewHolder couponViewHolder = new PaymentAdapter$CouponViewHolder(view);
                holder = couponViewHolder;

                // The coupon row uses the same 100 ms click throttling as the checkbox rows.
                RxView.clicks(view).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new CouponEntryClickListener(this, couponViewHolder));

                break;
            default:
                view = inflater.inflate(R.layout.layout_normal_item, parent, false);
                holder = new PaymentAdapter$NormalViewHolder(view);
                break;
        }

        return holder;
    }
}
