/*
 * ButterKnife binder for the section title row: bind looks up the title text view by id and casts
 * it into the holder's field, and unbind sets that single field back to null.
 */
package com.lorrara.cheers.android.orderdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class OrderDetailAdapter$SectionTitleViewHolder$$ViewBinder<T extends OrderDetailAdapter.SectionTitleViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
    }
}
