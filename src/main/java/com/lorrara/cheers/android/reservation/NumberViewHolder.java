/*
 * Row holder for the people count row, exposing its title, count field, plus and minus icons and
 * divider. The constructor binds all of them at once, so they are set before the adapter touches
 * the holder.
 */
package com.lorrara.cheers.android.reservation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

class NumberViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.number_title_view)
    TextView numberTitleView;
    @Bind(R.id.remove_view)
    ImageView removeView;
    @Bind(R.id.count_view)
    EditText countView;
    @Bind(R.id.add_view)
    ImageView addView;
    @Bind(R.id.divider)
    View divider;

    NumberViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
