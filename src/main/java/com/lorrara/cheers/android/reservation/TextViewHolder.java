/*
 * Row holder shared by the time row, the status row and unknown row types. It holds a clickable
 * container, a title, a content text and a divider, all bound in the constructor.
 */
package com.lorrara.cheers.android.reservation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

class TextViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.content_view)
    TextView contentView;
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.whole_view)
    RelativeLayout wholeView;

    TextViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
