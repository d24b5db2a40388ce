/*
 * Feeds a RecyclerView with order rows followed by one paging footer, and drives paging from that
 * footer. Each time the footer is bound while more orders may exist, it shows its spinner and asks
 * the presenter for the next page. showEndFooter and markMoreAvailable toggle the reachedEnd flag
 * that gates those requests. Row taps go through one shared click listener that forwards an Order
 * stored as a view tag.
 */
package com.lorrara.cheers.android.orders;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.format.PriceFormatter;

import me.zhanghai.android.materialprogressbar.IndeterminateHorizontalProgressDrawable;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class OrdersAdapter extends BaseDataAdapter<Order, RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on when holders are created and
     * bound.
     */
    private static final int FOOTER = 2;
    private static final int NORMAL = 1;

    Context context;

    OrdersView ordersView;
    OrdersPresenter presenter;

    /**
     * A single listener instance is attached to every row.
     */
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
                // Only the most recently created footer holder is kept. Both showEndFooter and the
                // footer branch of onBindViewHolder act on it, so neither may run before a footer
                // holder has been created.
                footerViewHolder = new FooterViewHolder(parentView.getContext(), layout);
                return footerViewHolder;
            }
            case NORMAL: {
                View layout = inflater.inflate(R.layout.layout_order_item, parentView, false);
                NormalViewHolder holder = new NormalViewHolder(layout);
                holder.rippleView.setOnClickListener(itemClickListener);
                return holder;
            }
        }
        // Reached only for a view type other than FOOTER or NORMAL, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case NORMAL: {
                NormalViewHolder holder = (NormalViewHolder) viewHolder;
                bindNormalViewHolder(holder, position);
                break;
            }
            case FOOTER: {
                // Binding the footer is what triggers the next page load. Each bind while
                // reachedEnd is false shows the spinner and calls loadMoreOrders. If a request is
                // already in flight, the presenter's loading flag drops the repeat call.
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
     * Called when no further pages exist. The flag stops later footer binds from requesting more,
     * and the end marker replaces the spinner.
     */
    void showEndFooter() {
        reachedEnd = true;
        footerViewHolder.end.setVisibility(View.VISIBLE);
        footerViewHolder.progress.setVisibility(View.GONE);
    }

    /**
     * Resets only the flag; the footer shows its spinner again the next time it is bound.
     */
    void markMoreAvailable() {
        reachedEnd = false;
    }

    /**
     * Fills one row from its order: cover image, short deal name, final price formatted from
     * cents, and a status label styled green when queryStatusActive is true and gray otherwise.
     * The order itself is stored as the container view's tag.
     */
    private void bindNormalViewHolder(NormalViewHolder holder, int position) {
        Order order = getItem(position);

        Deal deal = order.getDeal();
        holder.imageView.setImageURI(Uri.parse(deal.getCoverUrl()));
        holder.titleView.setText(deal.getShortName());
        holder.priceView.setText(PriceFormatter.simplePrice(order.getFinalPriceInCent()));
        holder.statusView.setText(order.getStatusString());
        if (order.queryStatusActive()) {
            holder.statusView.setTextColor(holder.statusView.getResources().getColor(R.color.booger));
            holder.statusView.setBackgroundResource(R.drawable.thick_stroke_green_drawable);
        } else {
            holder.statusView.setTextColor(holder.statusView.getResources().getColor(R.color.grey_99));
            holder.statusView.setBackgroundResource(R.drawable.thick_stroke_gray_drawable);
        }
        holder.containerView.setTag(order);
    }

    private FooterViewHolder footerViewHolder;
    private boolean reachedEnd;

    @Override
    protected boolean hasFooter() {
        return true;
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.card_view) CardView cardView;
        @Bind(R.id.ripple) MaterialRippleLayout rippleView;
        @Bind(R.id.image_view) SimpleDraweeView imageView;
        @Bind(R.id.title_view) TextView titleView;
        @Bind(R.id.price_view) TextView priceView;
        @Bind(R.id.status_view) TextView statusView;
        @Bind(R.id.container_view) RelativeLayout containerView;

        NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Corner overlap prevention is turned off only on devices below Lollipop.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                cardView.setPreventCornerOverlap(false);
            }
        }

    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.page_end) ImageView end;
        @Bind(R.id.page_loading) MaterialProgressBar progress;

        FooterViewHolder(Context context, View view) {
            super(view);
            ButterKnife.bind(this, view);
            initProgressDrawable(context);
        }

        /**
         * Replaces the bar's indeterminate drawable with a horizontal one that draws no track and
         * has no intrinsic padding.
         */
        private void initProgressDrawable(Context context) {
            IndeterminateHorizontalProgressDrawable pd = new IndeterminateHorizontalProgressDrawable(context);
            pd.setShowTrack(false);
            pd.setUseIntrinsicPadding(false);

            progress.setIndeterminateDrawable(pd);
        }

    }

}
