/*
 * Looks up a TextViewHolder's row container, title, content text and divider by id, stores them on
 * the holder, and nulls them on unbind. Each view is required, so a layout without one of these
 * ids throws at bind time with a message naming the field.
 */
package com.lorrara.cheers.android.reservation;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class TextViewHolder$$ViewBinder<T extends TextViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // wholeView is the row container whose clicks the adapter listens for.
        view = finder.findRequiredView(source, R.id.whole_view, "field 'wholeView'");
        //noinspection ConstantConditions
        target.wholeView = finder.castView(view, R.id.whole_view, "field 'wholeView'");
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        //noinspection ConstantConditions
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
        //noinspection ConstantConditions
        target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        //noinspection ConstantConditions
        target.divider = view;
    }

    @Override
    public void unbind(T target) {
        target.wholeView = null;
        target.titleView = null;
        target.contentView = null;
        target.divider = null;
    }
}
