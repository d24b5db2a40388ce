/*
 * Fills a PaymentAdapter.HeaderViewHolder's image, title and arrow fields from a header row by id,
 * casting each found view to its field type. findRequiredView fails with an error naming the
 * quoted field if an id is absent from the layout.
 */
package com.lorrara.cheers.android.payment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class PaymentAdapter$HeaderViewHolder$$ViewBinder<T extends PaymentAdapter.HeaderViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.arrow, "field 'arrowView'");
        target.arrowView = finder.castView(view, R.id.arrow, "field 'arrowView'");
    }

    /**
     * unbind nulls all three fields, so the holder no longer keeps the row's views.
     */
    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.titleView = null;
        target.arrowView = null;
    }
}
