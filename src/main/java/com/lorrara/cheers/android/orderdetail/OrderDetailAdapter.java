package com.lorrara.cheers.android.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;
import com.lorrara.cheers.android.common.api.Order;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Renders an order's detail rows; each item's viewType picks the layout and holder. Click actions
 * keep this adapter to reach view, presenter and order.
 */
public class OrderDetailAdapter extends BaseDataAdapter<OrderDetailItem, BindableViewHolder<OrderDetailItem>> {

    LayoutInflater inflater;
    OrderDetailPresenter presenter;
    Order order;
    OrderDetailView view;

    /**
     * All four are stored as given; the click actions later read view, presenter and order through
     * these fields.
     */
    OrderDetailAdapter(Context context, Order order, OrderDetailView view, OrderDetailPresenter presenter) {
        this.inflater = LayoutInflater.from(context);
        this.order = order;
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        OrderDetailItem item = getItem(position);
        // Must be one of the OrderDetailItem TYPE_ constants; any other value still gets a normal
        // row from onCreateViewHolder.
        return item.viewType;
    }

    @Override
    public void onBindViewHolder(BindableViewHolder<OrderDetailItem> holder, int position) {
        OrderDetailItem item = getItem(position);
        int viewType = getItemViewType(position);
        // Spacer, frame and refund rows take no item data, so they are created but never rebound.
        switch (viewType) {
            case  OrderDetailItem.TYPE_HEADER:
            case  OrderDetailItem.TYPE_NORMAL:
            case  OrderDetailItem.TYPE_SECTION:
            case  OrderDetailItem.TYPE_NOTICE:
            case  OrderDetailItem.TYPE_REDEEM:
                holder.bindView(item);
                break;
            case OrderDetailItem.TYPE_SPACE_20:
                break;
            case OrderDetailItem.TYPE_REFUND:
                break;
            case OrderDetailItem.TYPE_FRAME_HEADER:
                break;
            case OrderDetailItem.TYPE_FRAME_FOOTER:
                break;
        }
    }

    @Override
    public BindableViewHolder<OrderDetailItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        BindableViewHolder<OrderDetailItem> toReturn;
        View view;

        switch (viewType) {
            case  OrderDetailItem.TYPE_HEADER:
                 view = inflater.inflate(R.layout.layout_order_header, parent, false);
                 // throttleWithTimeout emits a click only after 100 ms with no further click, so a
                 // quick burst opens deal detail once.
                 RxView.clicks(view).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new GotoDealDetailAction(this));
                 toReturn = new OrderDetailAdapter$HeaderViewHolder(view);
                 break;

            case OrderDetailItem.TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_normal_item, parent, false);
                toReturn = new OrderDetailAdapter$NormalViewHolder(view);
                break;

            case OrderDetailItem.TYPE_SPACE_20:
                view = inflater.inflate(R.layout.layout_space_item_20, parent, false);
                toReturn = new PlaceholderViewHolder(view);
                break;

            case OrderDetailItem.TYPE_SECTION:
                view = inflater.inflate(R.layout.layout_section_title_item, parent, false);
                toReturn = new OrderDetailAdapter$SectionTitleViewHolder(view);
                break;

            case OrderDetailItem.TYPE_NOTICE:
                view = inflater.inflate(R.layout.layout_notice_item, parent, false);
                toReturn = new OrderDetailAdapter$NoticeViewHolder(view);
                break;
            case OrderDetailItem.TYPE_REFUND:
                view = inflater.inflate(R.layout.layout_refund_item, parent, false);
                OrderDetailAdapter$RefundViewHolder refundViewHolder = new OrderDetailAdapter$RefundViewHolder(view);
                // Subscribed at creation rather than per bind: the action reads the adapter's
                // single order, so a recycled holder needs no rewiring.
                RxView.clicks(refundViewHolder.refundView).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new RefundAction(this));
                toReturn = refundViewHolder;
                break;
            case OrderDetailItem.TYPE_FRAME_HEADER:
                view = inflater.inflate(R.layout.layout_frame_header, parent, false);
                toReturn = new PlaceholderViewHolder(view);
                break;
            case OrderDetailItem.TYPE_FRAME_FOOTER:
                view = inflater.inflate(R.layout.layout_frame_footer, parent, false);
                toReturn = new PlaceholderViewHolder(view);
                break;
            case OrderDetailItem.TYPE_REDEEM:
                view = inflater.inflate(R.layout.layout_redeem_card, parent, false);
                OrderDetailAdapter$RedeemHolder redeemHolder = new OrderDetailAdapter$RedeemHolder(view);
                RxView.clicks(redeemHolder.redeemLayout).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new ReservationAction(this));
                toReturn = redeemHolder;
                break;

            // Unknown view types fall back to the normal row instead of failing.
            default:
                view = inflater.inflate(R.layout.layout_normal_item, parent, false);
                toReturn = new OrderDetailAdapter$NormalViewHolder(view);
                break;
        }

        return toReturn;
    }
}
