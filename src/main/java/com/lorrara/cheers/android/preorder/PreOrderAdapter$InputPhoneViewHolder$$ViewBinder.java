/*
 * Binds the phone row holder's phoneNumberView to the view with the phone number id, failing with
 * the field description if the layout lacks it, and nulls the field on unbind.
 */
package com.lorrara.cheers.android.preorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class PreOrderAdapter$InputPhoneViewHolder$$ViewBinder<T extends PreOrderAdapter.InputPhoneViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.phone_number_view, "field 'phoneNumberView'");
    target.phoneNumberView = finder.castView(view, R.id.phone_number_view, "field 'phoneNumberView'");
  }

  @Override public void unbind(T target) {
    target.phoneNumberView = null;
  }
}
