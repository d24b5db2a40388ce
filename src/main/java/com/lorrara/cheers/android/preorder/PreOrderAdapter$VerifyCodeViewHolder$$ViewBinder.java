/*
 * Binds the verify code row's code input and send button by id into the holder, and nulls both on
 * unbind.
 */
package com.lorrara.cheers.android.preorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class PreOrderAdapter$VerifyCodeViewHolder$$ViewBinder<T extends PreOrderAdapter.VerifyCodeViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.verify_code_view, "field 'verifyCodeView'");
    target.verifyCodeView = finder.castView(view, R.id.verify_code_view, "field 'verifyCodeView'");
    // The send button is cast to the holder's VerifyCodeButton field, so the view with this id
    // must be that class or binding fails.
    view = finder.findRequiredView(source, R.id.send_code_button, "field 'sendButton'");
    target.sendButton = finder.castView(view, R.id.send_code_button, "field 'sendButton'");
  }

  @Override public void unbind(T target) {
    target.verifyCodeView = null;
    target.sendButton = null;
  }
}
