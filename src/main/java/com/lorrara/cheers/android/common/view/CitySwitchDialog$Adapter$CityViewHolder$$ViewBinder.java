/*
 * Fills a CityViewHolder's cityName, leftView and rightView from the views with matching ids in
 * the source. Only cityName is cast to its TextView type; the two side views are stored as plain
 * Views. unbind clears all three.
 */
package com.lorrara.cheers.android.common.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

@SuppressWarnings("ALL")
public class CitySwitchDialog$Adapter$CityViewHolder$$ViewBinder<T extends CitySwitchDialog.Adapter.CityViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.leftView = view;
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = view;
  }

  @Override public void unbind(T target) {
    target.cityName = null;
    target.leftView = null;
    target.rightView = null;
  }
}
