/*
 * ButterKnife binder for the normal row holder: bind finds the title, subtitle and divider views
 * by id and stores them in the holder, and unbind nulls all three so the holder no longer points
 * into the layout.
 */
package com.lorrara.cheers.android.orderdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class OrderDetailAdapter$NormalViewHolder$$ViewBinder<T extends OrderDetailAdapter.NormalViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.subtitle_view, "field 'subtitleView'");
        target.subtitleView = finder.castView(view, R.id.subtitle_view, "field 'subtitleView'");
        view = finder.findRequiredView(source, R.id.divider, "field 'dividerView'");
        // The divider field is a plain View, so it is stored without the cast used for the two
        // TextView fields.
        target.dividerView = view;
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.subtitleView = null;
        target.dividerView = null;
    }
}
