/*
 * Connects CitySwitchDialog's three package-visible view fields to the views with matching ids in
 * the source. bind looks up each required view and casts it to the field's type, and unbind nulls
 * the same fields. A missing id makes findRequiredView fail, and the error names the field.
 */
package com.lorrara.cheers.android.common.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

@SuppressWarnings("ALL")
public class CitySwitchDialog$$ViewBinder<T extends CitySwitchDialog> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_window_view, "field 'mCloseWindowView'");
    target.mCloseWindowView = finder.castView(view, R.id.close_window_view, "field 'mCloseWindowView'");
    view = finder.findRequiredView(source, R.id.content_city_list, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.content_city_list, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.background_city_list, "field 'mBackgroundView'");
    target.mBackgroundView = finder.castView(view, R.id.background_city_list, "field 'mBackgroundView'");
  }

  @Override public void unbind(T target) {
    target.mCloseWindowView = null;
    target.mContentView = null;
    target.mBackgroundView = null;
  }
}
