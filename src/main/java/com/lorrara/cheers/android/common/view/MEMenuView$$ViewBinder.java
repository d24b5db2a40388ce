/*
 * Binds MEMenuView's four view fields by id from a source view and attaches a MenuClickListener to
 * the submit button. unbind clears the fields again.
 */
package com.lorrara.cheers.android.common.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class MEMenuView$$ViewBinder<T extends MEMenuView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field in the error ButterKnife reports when a required
    // view is missing.
    view = finder.findRequiredView(source, R.id.content_view, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.content_view, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator_view, "field 'mPageIndicator'");
    target.mPageIndicator = finder.castView(view, R.id.indicator_view, "field 'mPageIndicator'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'dropOrder'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    // view still refers to the submit button at this point, so the listener goes on that button.
    view.setOnClickListener(new MenuClickListener(this,target));
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared. The listener set in bind stays on the button.
    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mSubmit = null;
    target.mActionBar = null;
  }
}
