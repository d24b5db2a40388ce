/*
 * Renders a mixed list of deals and topics in a RecyclerView, followed by one footer row that
 * drives paging. Each data item becomes a deal card or a topic card according to its type string,
 * and the last position is always the footer. Binding the footer before the end has been reached
 * asks the presenter for more deals. The endReached flag and the kept footer holder let callers
 * switch the footer between its loading bar and its end marker. Card clicks go to shared listeners
 * that report back to the view.
 */
package com.lorrara.cheers.android.deals;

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
import com.lorrara.base.util.DisplayUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.DealTopic;
import com.lorrara.cheers.android.common.api.MixedItem;
import com.lorrara.cheers.android.common.view.ThreeTwoImageView;

import me.zhanghai.android.materialprogressbar.IndeterminateHorizontalProgressDrawable;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class DealsAdapter extends BaseDataAdapter<MixedItem,RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; their values only need to differ from one another.
     */
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_DEAL = 10;
    private static final int TYPE_TOPIC = 11;

    /**
     * DealClickListener and TopicClickListener read this field directly to open detail screens.
     */
    DealsView view;
    DealsPresenter presenter;

    /**
     * Stays null until the first footer is created. Until then hideProgress does nothing, and
     * showEnd and showProgress only set endReached.
     */
    private FooterViewHolder footerHolder;
    private LayoutInflater inflater;
    /**
     * Records whether the last page has loaded. It survives footer rebinding, so a recycled or
     * newly bound footer shows the end marker instead of loading again.
     */
    private boolean endReached;

    private final View.OnClickListener dealClickListener = new DealClickListener(this);
    private final View.OnClickListener topicClickListener = new TopicClickListener(this);

    DealsAdapter(Context context,DealsView view,DealsPresenter presenter) {
        inflater = LayoutInflater.from(context);
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    void hideProgress() {
        if(footerHolder != null) {
            footerHolder.progress.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is set first, so even with no footer holder yet, the next footer bind shows the end
     * marker and does not request more deals.
     */
    void showEnd() {
        endReached = true;
        if(footerHolder != null) {
            footerHolder.end.setVisibility(View.VISIBLE);
            footerHolder.progress.setVisibility(View.GONE);
        }
    }

    /**
     * After the base class clears, the data is nulled and the adapter notifies, so the
     * RecyclerView redraws with the emptied list.
     */
    @Override
    public void clearData() {
        super.clearData();
        this.data = null;
        notifyDataSetChanged();
    }

    /**
     * Clearing the flag turns paging back on: the next footer bind calls loadMoreDeals again.
     */
    void showProgress() {
        this.endReached = false;
        if(footerHolder != null) {
            footerHolder.end.setVisibility(View.GONE);
            footerHolder.progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer whatever the data holds. For example, with
        // getItemCount() of 4, position 3 is the footer and positions 0 to 2 are looked up as
        // items.
        if(position == getItemCount() -1)
            return TYPE_FOOTER;

        MixedItem item = getItem(position);
        // Only the exact string "deal" gives a deal card. Any other type, including null, gives a
        // topic card.
        return "deal".equals(item.getType()) ? TYPE_DEAL : TYPE_TOPIC;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_DEAL:
                bindDeal((NormalViewHolder) holder,position);
                break;
            case TYPE_TOPIC:
                bindTopic((TopicViewHolder) holder,position);
                break;
            case TYPE_FOOTER:
                footerHolder = (FooterViewHolder) holder;
                if(endReached) {
                    footerHolder.end.setVisibility(View.VISIBLE);
                    footerHolder.progress.setVisibility(View.GONE);
                } else {
                    footerHolder.end.setVisibility(View.GONE);
                    footerHolder.progress.setVisibility(View.VISIBLE);
                    // Every footer bind before the end is reached triggers a load, so scrolling
                    // the footer into view is what pages in more deals. A rebind before the load
                    // finishes calls it again.
                    presenter.loadMoreDeals();
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                View footerView = inflater.inflate(R.layout.layout_page_footer,parent,false);
                // Only the most recently created or bound footer holder is kept. hideProgress,
                // showEnd and showProgress act on it alone.
                footerHolder = new FooterViewHolder(parent.getContext(),footerView);
                holder = footerHolder;
                break;
            case TYPE_DEAL:
                View normalCard = inflater.inflate(R.layout.layout_deal_card,parent,false);
                NormalViewHolder normalViewHolder = new NormalViewHolder(normalCard);
                normalViewHolder.rippleView.setOnClickListener(dealClickListener);
                holder = normalViewHolder;
                break;
            case TYPE_TOPIC:
                View topicCard = inflater.inflate(R.layout.layout_topic_card,parent,false);
                TopicViewHolder topicViewHolder = new TopicViewHolder(topicCard);
                topicViewHolder.rippleView.setOnClickListener(topicClickListener);
                holder = topicViewHolder;
                break;
        }
        return holder;
    }

    private void bindDeal(NormalViewHolder holder,int position) {
        Deal deal = (Deal) getItem(position);

        holder.imageView.setImageURI(Uri.parse(deal.getCoverUrl()));
        holder.titleView.setText(deal.getName());
        holder.locationView.setText(deal.getVendor().getShortAddress());
        // Fills the price_per_capita resource pattern with the deal's per-capita string through
        // String.format, reading the resource through the image view's context.
        holder.priceView.setText(String.format(holder.imageView.getContext().getString(R.string.price_per_capita),deal.getPerCapitaString()));
        holder.containerView.setTag(deal);
    }

    private void bindTopic(TopicViewHolder holder, int position) {
        // The layout params are changed in place and set back, and both branches assign topMargin,
        // so a recycled holder never keeps an earlier position's margin. The first row gets 10dp
        // and every later topic row gets 20dp.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if(position == 0) {
            params.topMargin = (int) DisplayUtils.dip2px(holder.itemView.getContext(),10);
        } else {
            params.topMargin = (int) DisplayUtils.dip2px(holder.itemView.getContext(),20);
        }
        holder.itemView.setLayoutParams(params);

        // This cast relies on getItemViewType having chosen TYPE_TOPIC, meaning the item's type
        // was not "deal".
        DealTopic topic = (DealTopic) getItem(position);
        holder.heroImage.setImageURI(Uri.parse(topic.getHeroPicUrl()));
        holder.coverImage.setImageURI(Uri.parse(topic.getHeroPicCoverUrl()));
        holder.containerView.setTag(topic);
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.card_view)
        CardView cardView;

        @Bind(R.id.ripple)
        MaterialRippleLayout rippleView;

        @Bind(R.id.image_view)
        ThreeTwoImageView imageView;

        @Bind(R.id.title_view)
        TextView titleView;

        @Bind(R.id.location_view)
        TextView locationView;

        @Bind(R.id.price_view)
        TextView priceView;

        @Bind(R.id.container_view)
        RelativeLayout containerView;

        NormalViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // Placeholder shown until the deal's cover image loads; it needs the bind above to
            // have set imageView first.
            imageView.getHierarchy().setPlaceholderImage(R.drawable.placeholder);

            // Below API 21, CardView pads its content away from the rounded corners; turning that
            // off lets the content fill the card.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                cardView.setPreventCornerOverlap(false);
            }
        }

    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.card_view)
        CardView cardView;

        @Bind(R.id.ripple)
        MaterialRippleLayout rippleView;

        @Bind(R.id.hero_image_view)
        SimpleDraweeView heroImage;

        @Bind(R.id.cover_image_view)
        SimpleDraweeView coverImage;

        @Bind(R.id.container_view)
        RelativeLayout containerView;

        TopicViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            heroImage.getHierarchy().setPlaceholderImage(R.drawable.placeholder);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                cardView.setPreventCornerOverlap(false);
            }
        }


    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.page_end)
        ImageView end;

        @Bind(R.id.page_loading)
        MaterialProgressBar progress;

        FooterViewHolder(Context context,View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
            setupProgressDrawable(context);
        }

        private void setupProgressDrawable(Context context) {
            // Replaces the bar's indeterminate drawable with a horizontal one that is drawn
            // without its track or its built-in padding.
            IndeterminateHorizontalProgressDrawable drawable = new IndeterminateHorizontalProgressDrawable(context);
            drawable.setShowTrack(false);
            drawable.setUseIntrinsicPadding(false);
            progress.setIndeterminateDrawable(drawable);
        }
    }
}
