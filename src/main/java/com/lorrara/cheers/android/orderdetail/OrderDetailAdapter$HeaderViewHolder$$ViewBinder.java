/*
 * ButterKnife binder for the header row holder: bind looks up the image view and the title view by
 * id in the inflated row and casts each into the holder's field, and unbind clears both
 * references.
 */
package com.lorrara.cheers.android.orderdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class OrderDetailAdapter$HeaderViewHolder$$ViewBinder<T extends OrderDetailAdapter.HeaderViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.titleView = null;
    }
}
