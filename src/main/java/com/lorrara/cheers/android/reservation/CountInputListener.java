/*
 * Reacts to each change of the count text. It parses the text, passes the number to the presenter
 * as the people count, and enables the minus and plus buttons only while the count is above 0 and
 * below 999.
 */
package com.lorrara.cheers.android.reservation;

import android.view.View;
import android.widget.TextView;

import com.lorrara.base.util.CommonUtils;

import rx.functions.Action1;

class CountInputListener implements Action1<CharSequence> {

  final ReservationAdapter adapter;

  final TextView countView;

  final View decrementButton;

  final View incrementButton;

  CountInputListener(
      ReservationAdapter adapter, TextView countView, View decrementButton, View incrementButton) {
    this.adapter = adapter;
    this.countView = countView;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
  }

  @Override
  public void call(CharSequence charSequence) {
    int count;
    // Empty text counts as 0, so clearing the field disables the decrement button.
    if (CommonUtils.isEmpty(charSequence)) {
      count = 0;
    } else {
      count = Integer.valueOf(charSequence.toString());
      // Input such as 1200 is rewritten to 999 in the field, and this call then stops without
      // updating the presenter or the buttons.
      if (count > 999) {
        countView.setText(String.valueOf(999));
        return;
      }
    }
    adapter.presenter.updateCount(count);
    decrementButton.setEnabled(count !=0);
    incrementButton.setEnabled(count != 999);
  }
}
