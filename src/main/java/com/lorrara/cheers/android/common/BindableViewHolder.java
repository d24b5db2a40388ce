/*
 * RecyclerView holder base that binds annotated view fields from the item view at construction;
 * bindView does nothing unless overridden.
 */
package com.lorrara.cheers.android.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder {

    protected BindableViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindView(T item) {
    }

}
