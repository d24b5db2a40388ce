/*
 * Binds the refresh layout and the order list view into OrdersActivity after the base binder runs,
 * and clears them on unbind. findRequiredView fails if either view id is missing from the source,
 * so the layout must contain both.
 */
package com.lorrara.cheers.android.orders;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BaseActivity$$ViewBinder;

public class OrdersActivity$$ViewBinder<T extends OrdersActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base class's views are bound first.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.orders, "field 'mOrdersView'");
    target.mOrdersView = finder.castView(view, R.id.orders, "field 'mOrdersView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRefreshLayout = null;
    target.mOrdersView = null;
  }
}
