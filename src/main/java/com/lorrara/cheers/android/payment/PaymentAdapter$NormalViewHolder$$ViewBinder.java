/*
 * Fills a PaymentAdapter.NormalViewHolder's title, subtitle and divider fields from a normal row
 * by id, and clears them in unbind. An id absent from the layout fails with an error naming the
 * quoted field.
 */
package com.lorrara.cheers.android.payment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class PaymentAdapter$NormalViewHolder$$ViewBinder<T extends PaymentAdapter.NormalViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.subtitle_view, "field 'subtitleView'");
        target.subtitleView = finder.castView(view, R.id.subtitle_view, "field 'subtitleView'");
        view = finder.findRequiredView(source, R.id.divider, "field 'dividerView'");
        // The divider field is a plain View, so the found view is stored without castView.
        target.dividerView = view;
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.subtitleView = null;
        target.dividerView = null;
    }
}
