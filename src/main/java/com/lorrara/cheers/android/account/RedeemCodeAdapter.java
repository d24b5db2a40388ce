/*
 * Feeds a RecyclerView with redeem-code cards followed by one footer. hasFooter turns the footer
 * on, getItemViewType marks the last position as the footer, onCreateViewHolder inflates a card or
 * footer layout by type, and only cards are bound to a RedeemCode. The footer always shows its end
 * marker, so the list reads as complete rather than still loading.
 */
package com.lorrara.cheers.android.account;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.RedeemCode;
import com.lorrara.cheers.android.common.format.PriceFormatter;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class RedeemCodeAdapter extends BaseDataAdapter<RedeemCode, RecyclerView.ViewHolder> {

    private LayoutInflater inflater;

    /**
     * The inflater is created once from the given context and reused for every holder.
     */
    RedeemCodeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    /**
     * If getItemCount returns 4, positions 0 to 2 are cards and position 3 is the footer, so this
     * relies on the footer being counted last.
     */
    @Override
    public int getItemViewType(int position) {
        // the last position is the footer (2), every other one a code card (1)
        return (position == getItemCount() - 1) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no data, and card positions map straight to data indexes because the
        // footer comes after all of them.
        if (getItemViewType(position) == 1)
            ((RedeemCodeViewHolder) holder).bind(getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than 2 gets a card, which matches the two values getItemViewType returns.
        if (viewType == 2) {
            View root = inflater.inflate(R.layout.layout_page_footer, parent, false);
            holder = new FooterViewHolder(root);
        } else {
            View root = inflater.inflate(R.layout.layout_consume_card, parent, false);
            holder = new RedeemCodeViewHolder(root);
        }
        return holder;
    }

    static class RedeemCodeViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.card_view)
        CardView cardView;

        @Bind(R.id.image_view)
        SimpleDraweeView imageView;

        @Bind(R.id.title_view)
        TextView titleView;

        @Bind(R.id.consume_code_view)
        TextView codeView;

        RedeemCodeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Below Lollipop, turn off the card's corner-overlap padding
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                cardView.setPreventCornerOverlap(false);
        }

        /**
         * The image, title and formatted code all come from the given RedeemCode; holders are
         * reused, so each call overwrites the previous card's content.
         */
        public void bind(RedeemCode code) {
            imageView.setImageURI(Uri.parse(code.getImageUrl()));
            titleView.setText(code.getTitle());
            codeView.setText(PriceFormatter.formatRedeemCode(code.getRedeemCode()));
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.page_loading)
        MaterialProgressBar progress;

        @Bind(R.id.page_end)
        ImageView end;

        FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Nothing in this adapter turns the spinner back on, so the footer always displays the
            // end marker.
            progress.setVisibility(View.GONE);
            end.setVisibility(View.VISIBLE);
        }
    }
}
