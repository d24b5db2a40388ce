/*
 * Shows a deal's highlights in a RecyclerView as one header row with the deal name, followed by
 * one row per highlight item. The name and the list are read once in the constructor.
 * getItemViewType maps position 0 to type 0 and every other position to type 1, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder dispatches on the same types.
 */
package com.lorrara.cheers.android.dealdetail;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.HighlightItem;
import com.lorrara.cheers.android.common.view.ThreeTwoImageView;

import java.util.List;

public class HighlightAdapter extends BaseDataAdapter<Deal, RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private String title;
    private List<HighlightItem> highlightItems;

    /**
     * The name is read once here, so renaming the deal later does not update the header.
     */
    HighlightAdapter(Context context, Deal detail) {
        inflater = LayoutInflater.from(context);
        title = detail.getName();
        highlightItems = detail.getHighlightItems();
    }

    private void bindHighlight(HighlightViewHolder holder, int position) {
        // position 0 is the header, so items start at position 1
        HighlightItem item = highlightItems.get(position - 1);
        holder.imageView.setImageURI(Uri.parse(item.getPicUrl()));
        holder.titleView.setText(item.getTitle());
        holder.contentView.setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list still yields the header row; three highlights give a count of 4.
        return highlightItems == null ? 1 : highlightItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    private void bindHeader(HeaderViewHolder holder) {
        holder.titleView.setText(title);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatching through getItemViewType keeps binding consistent with the holder type that
        // was created for that position.
        switch (getItemViewType(position)) {
            case 0:
                bindHeader((HeaderViewHolder) holder);
                break;

            case 1:
                bindHighlight((HighlightViewHolder) holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View headerView = inflater.inflate(R.layout.layout_header, parent, false);
                holder = new HeaderViewHolder(headerView);
                break;

            case 1:
                View contentView = inflater.inflate(R.layout.layout_highlight, parent, false);
                holder = new HighlightViewHolder(contentView);
                break;
        }
        return holder;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.title_view)
        TextView titleView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills titleView through the generated ViewBinder, so the field is
            // usable only after this call.
            ButterKnife.bind(this, itemView);
        }
    }

    static class HighlightViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_view)
        ThreeTwoImageView imageView;

        @Bind(R.id.title_view)
        TextView titleView;

        @Bind(R.id.content_view)
        TextView contentView;

        HighlightViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The placeholder is set once, when the holder is created, not on each bind.
            imageView.getHierarchy().setPlaceholderImage(R.drawable.placeholder);
        }
    }
}
