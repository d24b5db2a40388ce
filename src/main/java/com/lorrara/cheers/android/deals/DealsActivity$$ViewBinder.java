/*
 * Binds the deals screen's views into DealsActivity fields after the base class binds its own, and
 * clears them again on unbind.
 */
package com.lorrara.cheers.android.deals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BaseActivity$$ViewBinder;

public class DealsActivity$$ViewBinder<T extends com.lorrara.cheers.android.deals.DealsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks this id;
    // castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.deals, "field 'mDealsView'");
    target.mDealsView = finder.castView(view, R.id.deals, "field 'mDealsView'");
    view = finder.findRequiredView(source, R.id.splash_logo, "field 'mSplashLogo'");
    target.mSplashLogo = finder.castView(view, R.id.splash_logo, "field 'mSplashLogo'");
    view = finder.findRequiredView(source, R.id.splash_bg, "field 'mSplashBg'");
    // mSplashBg is declared as a plain View, so no cast is needed.
    target.mSplashBg = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields stops the activity holding views after unbinding.
    target.mRefreshLayout = null;
    target.mDealsView = null;
    target.mSplashLogo = null;
    target.mSplashBg = null;
  }
}
