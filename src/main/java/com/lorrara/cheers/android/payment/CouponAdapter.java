/*
 * Feeds the coupon list, where each CouponItem's type picks a row: types 1, 2 and 3 use the
 * header, footer and space layouts, and types 4 and 5 are coupon rows with a checkbox. Type-4 rows
 * are multi-use coupons collected in the selectedCouponIds set, while type-5 rows share one choice
 * held in selectedCouponId, which starts at Coupon.FLAG_NOT_USE. Each coupon row's checked-change
 * and click streams go to listener classes that get this adapter and the holder. updateCoupon
 * merges both selections and sends them with the order to the presenter.
 */
package com.lorrara.cheers.android.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;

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
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class CouponAdapter extends BaseDataAdapter<CouponItem, BindableViewHolder<CouponItem>> {
    CouponChooserView listener;
    CouponPresenter presenter;
    /**
     * These are the unique ids of the chosen multi-use coupons; because this is a set, adding the
     * same id twice keeps a single entry.
     */
    Set<String> selectedCouponIds;
    /**
     * This is the id of the chosen single coupon. FLAG_NOT_USE means none is chosen, and
     * getSelectedCouponIds then leaves it out.
     */
    String selectedCouponId;
    Order order;
    LayoutInflater inflater;
    /**
     * Holds the checkbox of every single-choice holder created so far. Holders are recycled, so
     * this grows with created holders, not with items.
     */
    List<CheckBox> checkBoxes;

    public CouponAdapter(Context context, Order order, CouponChooserView listener, CouponPresenter presenter) {
        this.inflater = LayoutInflater.from(context);
        this.order = order;
        this.listener = listener;
        this.presenter = presenter;
        selectedCouponIds = new HashSet<>();
        checkBoxes = new ArrayList<>();
        selectedCouponId = Coupon.FLAG_NOT_USE;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type doubles as the view type, so onCreateViewHolder and onBindViewHolder
        // switch on the same numbers.
        return getItem(position).type;
    }

    public void updateCoupon() {
        presenter.updateCoupon(order, getSelectedCouponIds());
    }

    // Multi-use coupons plus the single chosen one, unless "not use" is chosen.
    private List<String> getSelectedCouponIds() {
        List<String> ids = new ArrayList<>(selectedCouponIds);
        // Example: a set holding a and b with single choice c gives a and b in set iteration
        // order, then c; with FLAG_NOT_USE chosen the list is just a and b.
        if (!Coupon.FLAG_NOT_USE.equals(selectedCouponId)) {
            ids.add(selectedCouponId);
        }
        return ids;
    }

    @Override
    public void onBindViewHolder(BindableViewHolder<CouponItem> holder, int position) {
        CouponItem item = getItem(position);
        // Only coupon rows take data; header, footer and space rows show fixed layouts, so nothing
        // is bound for them.
        switch (item.type) {
            case 4:
            case 5:
                holder.bindView(item);
                break;
        }
    }

    @Override
    public BindableViewHolder<CouponItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        BindableViewHolder<CouponItem> holder = null;
        switch (viewType) {
            case 4: {
                View view = inflater.inflate(R.layout.layout_use_coupon_item, parent, false);
                final MultiViewHolder vh = new MultiViewHolder(view);
                // The tag is set by bindView; when it holds a coupon already in use, its id joins
                // the multi-use selection.
                CouponItem item = (CouponItem) vh.checkBox.getTag();
                if (item != null && item.coupon.isInUse()) {
                    selectedCouponIds.add(item.coupon.getUniqueId());
                }
                // Checked changes and row clicks go to separate listeners. Clicks are debounced,
                // so a burst of taps yields one event 100 ms after the last one, on the main
                // thread.
                RxCompoundButton.checkedChanges(vh.checkBox).subscribe(new MultiCouponCheckedListener(this, vh));
                RxView.clicks(view).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new MultiCouponToggleListener(this, vh));
                holder = vh;
                break;
            }
            case 5: {
                View view = inflater.inflate(R.layout.layout_use_coupon_item, parent, false);
                final SingleViewHolder vh = new SingleViewHolder(view);
                // This adds the new checkbox to the list of every single-choice row's checkbox.
                checkBoxes.add(vh.checkBox);
                CouponItem item = (CouponItem) vh.checkBox.getTag();
                if (item != null && item.coupon.isInUse()) {
                    // A later in-use single coupon overwrites an earlier one, since only one id is
                    // held.
                    selectedCouponId = item.coupon.getUniqueId();
                }
                RxCompoundButton.checkedChanges(vh.checkBox).subscribe(new SingleCouponCheckedListener(this, vh));
                RxView.clicks(view).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new SingleCouponToggleListener(this, vh));
                holder = vh;
                break;
            }
            case 1: {
                // Header, footer and space rows all use CouponItemViewHolder and differ only in
                // layout.
                View view = inflater.inflate(R.layout.layout_frame_header, parent, false);
                holder = new CouponItemViewHolder(view);
                break;
            }
            case 2: {
                View view = inflater.inflate(R.layout.layout_frame_footer, parent, false);
                holder = new CouponItemViewHolder(view);
                break;
            }
            case 3: {
                View view = inflater.inflate(R.layout.layout_space_item_20, parent, false);
                holder = new CouponItemViewHolder(view);
                break;
            }
        }
        return holder;
    }

    /**
     * A row for a coupon that can be combined with others, drawn with the square checkbox drawable
     * and the coupon's formatted amount.
     */
    static class MultiViewHolder extends BindableViewHolder<CouponItem> {

        @Bind(R.id.coupon_view) CouponView couponView;
        @Bind(R.id.checkbox) CheckBox checkBox;
        @Bind(R.id.divider) View dividerView;

        MultiViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(CouponItem item) {
            // The tag links the checkbox to its current item, since a recycled holder shows other
            // items over time.
            checkBox.setTag(item);
            checkBox.setButtonDrawable(R.drawable.checkbox_selector);
            couponView.setContent(item.coupon.getTitle(), PriceFormatter.simplePrice(item.coupon.getAmountInCent()).toString(), false);
            // The checked state comes from the coupon's in-use flag; when it changes, setChecked
            // also emits on the checkedChanges stream subscribed in onCreateViewHolder.
            checkBox.setChecked(item.coupon.isInUse());
            // A checked item hides its divider; item.checked is separate from the in-use flag used
            // for the checkbox.
            dividerView.setVisibility(item.checked ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A row for a single-choice coupon. The FLAG_NOT_USE entry gets its own drawable and an empty
     * amount.
     */
    static class SingleViewHolder extends BindableViewHolder<CouponItem> {

        @Bind(R.id.coupon_view) CouponView couponView;
        @Bind(R.id.checkbox) CheckBox checkBox;
        @Bind(R.id.divider) View dividerView;

        public SingleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(CouponItem item) {
            checkBox.setTag(item);
            if (Coupon.FLAG_NOT_USE.equals(item.coupon.getUniqueId())) {
                checkBox.setButtonDrawable(R.drawable.checkout_circle_wrong_selector);
                couponView.setContent(item.coupon.getTitle(), "", false);
            } else {
                checkBox.setButtonDrawable(R.drawable.checkbox_circle_right_selector);
                couponView.setContent(item.coupon.getTitle(), PriceFormatter.simplePrice(item.coupon.getAmountInCent()).toString(), false);
            }
            checkBox.setChecked(item.coupon.isInUse());
            dividerView.setVisibility(item.checked ? View.GONE : View.VISIBLE);
        }
    }
}
