/*
 * Binds a normal row holder's title, subtitle and divider views by id, and nulls all three on
 * unbind.
 */
package com.lorrara.cheers.android.preorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class PreOrderAdapter$NormalViewHolder$$ViewBinder<T extends PreOrderAdapter.NormalViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.subtitle_view, "field 'subtitleView'");
    target.subtitleView = finder.castView(view, R.id.subtitle_view, "field 'subtitleView'");
    view = finder.findRequiredView(source, R.id.divider, "field 'dividerView'");
    // The divider is kept as a plain View, so unlike the two text views it needs no cast. It is
    // still required, so every layout used with this holder must contain the divider id.
    target.dividerView = view;
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.subtitleView = null;
    target.dividerView = null;
  }
}
