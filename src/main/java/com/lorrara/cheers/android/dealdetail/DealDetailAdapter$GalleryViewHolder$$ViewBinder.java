/*
 * Looks up the three views of a gallery row by resource id and stores them in the holder's fields,
 * then sets them back to null on unbind. The holder's constructor calls ButterKnife.bind, which
 * runs bind with the row's item view as the source. Each lookup is required, so if the layout
 * lacks any of these ids, binding fails with a message naming the field.
 */
package com.lorrara.cheers.android.dealdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

/**
 * Binds the views of {@link DealDetailAdapter.GalleryViewHolder}; ButterKnife finds this class by its name.
 */

public class DealDetailAdapter$GalleryViewHolder$$ViewBinder<T extends DealDetailAdapter.GalleryViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView finds the id inside the source view. castView then casts it to the
        // field's declared type, RelativeLayout here, and a mismatch surfaces as an error naming
        // the field.
        view = finder.findRequiredView(source, R.id.gallery_container, "field 'containerView'");
        target.containerView = finder.castView(view, R.id.gallery_container, "field 'containerView'");
        view = finder.findRequiredView(source, R.id.gallery_view, "field 'galleryView'");
        target.galleryView = finder.castView(view, R.id.gallery_view, "field 'galleryView'");
        view = finder.findRequiredView(source, R.id.indicator_view, "field 'indicatorView'");
        target.indicatorView = finder.castView(view, R.id.indicator_view, "field 'indicatorView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to its views.
        target.containerView = null;
        target.galleryView = null;
        target.indicatorView = null;
    }
}
