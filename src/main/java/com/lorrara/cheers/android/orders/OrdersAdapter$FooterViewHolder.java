package com.lorrara.cheers.android.orders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

import me.zhanghai.android.materialprogressbar.IndeterminateHorizontalProgressDrawable;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

class OrdersAdapter$FooterViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.page_end) ImageView end;
    @Bind(R.id.page_loading) MaterialProgressBar progress;

    /**
     * Views must be bound before initProgressDrawable, which writes to progress.
     */
    OrdersAdapter$FooterViewHolder(Context context, View view) {
        super(view);
        ButterKnife.bind(this, view);
        initProgressDrawable(context);
    }

    /**
     * Swaps in a horizontal indeterminate drawable with no track and no intrinsic padding.
     */
    private void initProgressDrawable(Context context) {
        IndeterminateHorizontalProgressDrawable pd = new IndeterminateHorizontalProgressDrawable(context);
        pd.setShowTrack(false);
        pd.setUseIntrinsicPadding(false);

        progress.setIndeterminateDrawable(pd);
    }

}
