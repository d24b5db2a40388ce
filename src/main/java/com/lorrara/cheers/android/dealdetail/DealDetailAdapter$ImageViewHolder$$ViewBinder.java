/*
 * Finds the single image view of an image row by id and assigns it to ImageViewHolder, clearing it
 * on unbind. The holder's constructor calls ButterKnife.bind, which runs this bind.
 */
package com.lorrara.cheers.android.dealdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

/**
 * Binds the views of {@link DealDetailAdapter.ImageViewHolder}; ButterKnife finds this class by its name.
 */

public class DealDetailAdapter$ImageViewHolder$$ViewBinder<T extends DealDetailAdapter.ImageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
        // The cast target is ThreeTwoImageView, the field's declared type, so any other view class
        // under this id fails here.
        target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
    }
}
