/*
 * Connects PreOrderActivity's three view fields to views in its layout by id, after the base
 * activity's bindings, and clears them again on unbind.
 */
package com.lorrara.cheers.android.preorder;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BaseActivity$$ViewBinder;

public class PreOrderActivity$$ViewBinder<T extends PreOrderActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The superclass binds the fields PreOrderActivity inherits from BaseActivity first, so those
    // are set before these three.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is not in the layout,
    // so dropping one of these ids from the layout breaks binding.
    view = finder.findRequiredView(source, R.id.pre_order_view, "field 'mPreOrderView'");
    target.mPreOrderView = finder.castView(view, R.id.pre_order_view, "field 'mPreOrderView'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.info_view, "field 'mPriceView'");
    target.mPriceView = finder.castView(view, R.id.info_view, "field 'mPriceView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Nulling the fields drops this activity's references to the view hierarchy once it is
    // unbound.
    target.mPreOrderView = null;
    target.mSubmit = null;
    target.mPriceView = null;
  }
}
