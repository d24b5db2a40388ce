package com.lorrara.cheers.android.deals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

import me.zhanghai.android.materialprogressbar.IndeterminateHorizontalProgressDrawable;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Footer row. DealsAdapter toggles end and progress depending on whether more pages remain.
 */
class DealsAdapter$FooterViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.page_end)
    ImageView end;

    @Bind(R.id.page_loading)
    MaterialProgressBar progress;

    DealsAdapter$FooterViewHolder(Context context,View itemView) {
        super(itemView);

        // Must come before setupProgressDrawable, which dereferences progress.
        ButterKnife.bind(this,itemView);
        setupProgressDrawable(context);
    }

    private void setupProgressDrawable(Context context) {
        // Without the track or intrinsic padding, only the moving bar is drawn, inside the view's
        // own bounds.
        IndeterminateHorizontalProgressDrawable drawable = new IndeterminateHorizontalProgressDrawable(context);
        drawable.setShowTrack(false);
        drawable.setUseIntrinsicPadding(false);
        progress.setIndeterminateDrawable(drawable);
    }
}
