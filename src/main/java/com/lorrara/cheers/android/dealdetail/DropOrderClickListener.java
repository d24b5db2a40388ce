/*
 * Forwards a click to the activity's dropOrder; the ButterKnife debouncing base suppresses clicks
 * repeated in quick succession before it calls doClick.
 */
package com.lorrara.cheers.android.dealdetail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DropOrderClickListener extends DebouncingOnClickListener {
  final DealDetailActivity$$ViewBinder binder;

  final DealDetailActivity activity;

  DropOrderClickListener(DealDetailActivity$$ViewBinder binder,
      DealDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.dropOrder();
    return;
  }
}
