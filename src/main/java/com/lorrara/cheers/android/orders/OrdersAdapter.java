package com.lorrara.cheers.android.orders;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.format.PriceFormatter;

/**
 * List adapter for orders with a paging footer. hasFooter reports a footer, so the last position
 * is always treated as the footer row.
 */
public class OrdersAdapter extends BaseDataAdapter<Order, RecyclerView.ViewHolder> {

    private static final int FOOTER = 2;
    private static final int NORMAL = 1;

    Context context;

    OrdersView ordersView;
    OrdersPresenter presenter;

    private final View.OnClickListener itemClickListener = new OrdersAdapterClickListener(this);

    LayoutInflater inflater;

    OrdersAdapter(Context context, OrdersView orderListView, OrdersPresenter presenter) {
        this.context = context;
        this.ordersView = orderListView;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position holds the paging footer.
        return position == getItemCount() - 1 ? FOOTER : NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        switch (viewType) {
            case FOOTER: {
                View layout = inflater.inflate(R.layout.layout_page_footer, parentView, false);
                // Only the latest footer holder is kept. showEndFooter and the footer bind branch
                // both write to it, so a footer holder must exist before either runs.
                footerViewHolder = new OrdersAdapter$FooterViewHolder(parentView.getContext(), layout);
                return footerViewHolder;
            }
            case NORMAL: {
                View layout = inflater.inflate(R.layout.layout_order_item, parentView, false);
                OrdersAdapter$NormalViewHolder holder = new OrdersAdapter$NormalViewHolder(layout);
                // One listener instance serves every row; it reads the Order from the clicked
                // view's tag.
                holder.rippleView.setOnClickListener(itemClickListener);
                return holder;
            }
        }
        // Any other view type gets no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case NORMAL: {
                OrdersAdapter$NormalViewHolder holder = (OrdersAdapter$NormalViewHolder) viewHolder;
                bindNormalViewHolder(holder, position);
                break;
            }
            case FOOTER: {
                // Binding the footer is what asks for the next page. Once reachedEnd is set, the
                // footer keeps its end state and no further load is started.
                if (!reachedEnd) {
                    footerViewHolder.end.setVisibility(View.GONE);
                    footerViewHolder.progress.setVisibility(View.VISIBLE);
                    presenter.loadMoreOrders();
                }
                break;
            }
        }
    }

    /**
     * Sets the flag before changing the views, so a later footer bind does not start another load.
     */
    void showEndFooter() {
        reachedEnd = true;
        footerViewHolder.end.setVisibility(View.VISIBLE);
        footerViewHolder.progress.setVisibility(View.GONE);
    }

    /**
     * Clears the end flag so the next footer bind loads again, as after a pull-to-refresh.
     */
    void markMoreAvailable() {
        reachedEnd = false;
    }

    private void bindNormalViewHolder(OrdersAdapter$NormalViewHolder holder, int position) {
        Order order = getItem(position);

        Deal deal = order.getDeal();
        holder.imageView.setImageURI(Uri.parse(deal.getCoverUrl()));
        holder.titleView.setText(deal.getShortName());
        holder.priceView.setText(PriceFormatter.simplePrice(order.getFinalPriceInCent()));
        holder.statusView.setText(order.getStatusString());
        // Active orders get green text and outline; all others get gray.
        if (order.queryStatusActive()) {
            holder.statusView.setTextColor(holder.statusView.getResources().getColor(R.color.booger));
            holder.statusView.setBackgroundResource(R.drawable.thick_stroke_green_drawable);
        } else {
            holder.statusView.setTextColor(holder.statusView.getResources().getColor(R.color.grey_99));
            holder.statusView.setBackgroundResource(R.drawable.thick_stroke_gray_drawable);
        }
        holder.containerView.setTag(order);
    }

    private OrdersAdapter$FooterViewHolder footerViewHolder;
    private boolean reachedEnd;

    @Override
    protected boolean hasFooter() {
        return true;
    }

}
