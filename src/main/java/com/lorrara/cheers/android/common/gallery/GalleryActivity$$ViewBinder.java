/*
 * Binds GalleryActivity's layout views into its package-visible fields by id and clears them
 * again. bind finds each required view in the source through the finder, which names the quoted
 * field if the id is absent, and casts it to the field's type. mDimLayer is a plain View, so it
 * needs no cast. unbind sets the same five fields back to null, so the activity no longer refers
 * to those views.
 */
package com.lorrara.cheers.android.common.gallery;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_view, "field 'mContainerView'");
    target.mContainerView = finder.castView(view, R.id.container_view, "field 'mContainerView'");
    view = finder.findRequiredView(source, R.id.dim_layer, "field 'mDimLayer'");
    target.mDimLayer = view;
    view = finder.findRequiredView(source, R.id.gallery_view, "field 'mGalleryView'");
    target.mGalleryView = finder.castView(view, R.id.gallery_view, "field 'mGalleryView'");
    view = finder.findRequiredView(source, R.id.magic_move_view, "field 'mMagicMoveView'");
    target.mMagicMoveView = finder.castView(view, R.id.magic_move_view, "field 'mMagicMoveView'");
    view = finder.findRequiredView(source, R.id.indicator_view, "field 'mIndicatorView'");
    target.mIndicatorView = finder.castView(view, R.id.indicator_view, "field 'mIndicatorView'");
  }

  @Override public void unbind(T target) {
    target.mContainerView = null;
    target.mDimLayer = null;
    target.mGalleryView = null;
    target.mMagicMoveView = null;
    target.mIndicatorView = null;
  }
}
