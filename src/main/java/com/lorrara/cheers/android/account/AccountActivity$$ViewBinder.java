package com.lorrara.cheers.android.account;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BaseActivity$$ViewBinder;

/**
 * Binds the six layout views. The parent binder fills BaseActivity's fields first.
 */
public class AccountActivity$$ViewBinder<T extends AccountActivity>
  extends BaseActivity$$ViewBinder<T>
{
  public AccountActivity$$ViewBinder() {}

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    super.bind(finder, target, source);
    // findRequiredView throws if the id is missing from the layout, naming the field in the
    // message.
    target.mCodeContainer = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.code_container, "field 'mCodeContainer'"), R.id.code_container, "field 'mCodeContainer'"));
    target.mPhone = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'"));
    target.mOrders = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.orders, "field 'mOrders'"), R.id.orders, "field 'mOrders'"));
    target.mContact = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.contact, "field 'mContact'"), R.id.contact, "field 'mContact'"));
    target.mAbout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.about, "field 'mAbout'"), R.id.about, "field 'mAbout'"));
    target.mLogoutButton = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.logout, "field 'mLogoutButton'"), R.id.logout, "field 'mLogoutButton'"));
  }

  @Override
  public void unbind(T target)
  {
    // Parent fields are cleared first, then these, so the activity keeps no view references after
    // unbinding.
    super.unbind(target);
    target.mCodeContainer = null;
    target.mPhone = null;
    target.mOrders = null;
    target.mContact = null;
    target.mAbout = null;
    target.mLogoutButton = null;
  }
}
