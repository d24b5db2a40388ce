/*
 * Finds AccountActivity's views in the source and assigns them to its fields, then clears them
 * again on unbind. bind runs the base binder first, so inherited fields are set before these six.
 */
package com.lorrara.cheers.android.account;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BaseActivity$$ViewBinder;

public class AccountActivity$$ViewBinder<T extends AccountActivity>
  extends BaseActivity$$ViewBinder<T>
{
  public AccountActivity$$ViewBinder() {}

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    super.bind(finder, target, source);
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view isn't the field's type; the quoted field name goes into that error message.
    target.mCodeContainer = finder.castView(finder.findRequiredView(source, R.id.code_container, "field 'mCodeContainer'"), R.id.code_container, "field 'mCodeContainer'");
    target.mPhone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'");
    target.mOrders = finder.castView(finder.findRequiredView(source, R.id.orders, "field 'mOrders'"), R.id.orders, "field 'mOrders'");
    target.mContact = finder.castView(finder.findRequiredView(source, R.id.contact, "field 'mContact'"), R.id.contact, "field 'mContact'");
    target.mAbout = finder.castView(finder.findRequiredView(source, R.id.about, "field 'mAbout'"), R.id.about, "field 'mAbout'");
    target.mLogoutButton = finder.castView(finder.findRequiredView(source, R.id.logout, "field 'mLogoutButton'"), R.id.logout, "field 'mLogoutButton'");
  }

  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    // This drops the activity's references to its six views; the base binder has already cleared
    // its own fields in the line above.
    target.mCodeContainer = null;
    target.mPhone = null;
    target.mOrders = null;
    target.mContact = null;
    target.mAbout = null;
    target.mLogoutButton = null;
  }
}
