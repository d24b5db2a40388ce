/*
 * Adapter for the topic detail list. It maps each item's type code to a layout and a holder: 1
 * hero image, 2 description, 3 section divider, 4 deal card, 5 footer, 6 coupon card. It binds
 * every type except the footer. Deal cards share a single click listener. The coupon card's status
 * view is remembered, so the activity can enable or disable it and applyCoupon can find the bound
 * coupon after sign-in.
 */
package com.lorrara.cheers.android.topicdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class TopicDetailAdapter extends BaseDataAdapter<TopicDetailItem, BindableViewHolder<TopicDetailItem>> {

    /**
     * One listener instance is shared by the ripple views of all deal cards.
     */
    private final View.OnClickListener clickListener = new DealClickListener(this);
    private LayoutInflater inflater;

    TopicDetailView view;
    TopicDetailPresenter presenter;

    /**
     * Holds the status view of the most recently created coupon holder only; it stays null until a
     * type 6 row is created.
     */
    private TextView couponStatusView;

    @Override
    public int getItemViewType(int position) {
        // With no data loaded, the type is -1, which onCreateViewHolder maps to no layout.
        return data != null ? getItem(position).type : -1;
    }

    @Override
    public void onBindViewHolder(BindableViewHolder<TopicDetailItem> holder, int position) {
        TopicDetailItem item = getItem(position);
        // Type 5, the footer, is left out because its look is fixed in its constructor. Any
        // unlisted type is not bound.
        switch (getItemViewType(position)) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                holder.bindView(item);
                break;
        }
    }

    @Override
    public BindableViewHolder<TopicDetailItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // For a type outside 1 to 6 this stays null and is returned as is.
        BindableViewHolder holder = null;
        View childView;
        switch (viewType) {
            case 1:
                childView = inflater.inflate(R.layout.layout_topic_image, parent, false);
                holder = new ImageViewHolder(childView);
                break;
            case 2:
                childView = inflater.inflate(R.layout.layout_topic_description, parent, false);
                holder = new DescriptionViewHolder(childView);
                break;
            case 3:
                childView = inflater.inflate(R.layout.layout_topic_divider, parent, false);
                holder = new DividerViewHolder(childView);
                break;
            case 4:
                childView = inflater.inflate(R.layout.layout_deal_card, parent, false);
                holder = new NormalViewHolder(childView);
                ((NormalViewHolder) holder).rippleView.setOnClickListener(clickListener);
                break;
            case 6:
                childView = inflater.inflate(R.layout.layout_topic_coupon_card, parent, false);
                holder = new CouponViewHolder(childView);
                // Each new coupon holder replaces the remembered status view, so enabling,
                // disabling and applyCoupon act on the latest one.
                couponStatusView = ((CouponViewHolder) holder).status;
                // ignore rapid repeated taps on the coupon status button
                RxView.clicks(((CouponViewHolder) holder).status)
                        .throttleWithTimeout(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new CouponClickAction(this, (CouponViewHolder) holder));
                break;
            case 5:
                childView = inflater.inflate(R.layout.layout_page_footer, parent, false);
                holder = new FooterViewHolder(childView);
                break;
            default:
                break;
        }

        return holder;
    }

    /**
     * Does nothing until a coupon card has been created.
     */
    public void setCouponStatusViewEnabled(boolean enable) {
        if (couponStatusView != null) {
            couponStatusView.setEnabled(enable);
        }
    }

    TopicDetailAdapter(Context context, TopicDetailView view, TopicDetailPresenter presenter) {
        this.inflater = LayoutInflater.from(context);
        this.view = view;
        this.presenter = presenter;
    }

    /**
     * Called after a successful sign-in. It reads the TopicDetailItem that
     * CouponViewHolder.bindView left on the status view's tag and asks the presenter to apply that
     * coupon by its unique id. It does nothing when no coupon card exists or the tagged item has
     * no coupon.
     */
    public void applyCoupon() {
        if (couponStatusView != null) {
            TopicDetailItem item = (TopicDetailItem) couponStatusView.getTag();
            if (item.coupon != null) {
                presenter.applyCoupon(item.coupon.getUniqueId());
            }
        }
    }
}
