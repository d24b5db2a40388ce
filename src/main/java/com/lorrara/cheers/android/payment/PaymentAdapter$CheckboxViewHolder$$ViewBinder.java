/*
 * Fills a PaymentAdapter.CheckboxViewHolder's icon, title, checkbox and divider fields from a
 * checkbox row by id, and clears them again. After unbind every field is null, so the holder no
 * longer keeps the row's views.
 */
package com.lorrara.cheers.android.payment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class PaymentAdapter$CheckboxViewHolder$$ViewBinder<T extends PaymentAdapter.CheckboxViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, and castView converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.icon, "field 'iconView'");
        target.iconView = finder.castView(view, R.id.icon, "field 'iconView'");
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.divider, "field 'dividerView'");
        target.dividerView = view;
    }

    @Override
    public void unbind(T target) {
        target.iconView = null;
        target.titleView = null;
        target.checkBox = null;
        target.dividerView = null;
    }
}
