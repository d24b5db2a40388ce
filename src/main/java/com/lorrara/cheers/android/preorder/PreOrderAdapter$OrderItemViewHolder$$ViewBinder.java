/*
 * Binds the six views of an order item row (name, description, count, add, remove and divider)
 * from the row layout into the holder, and nulls them on unbind.
 */
package com.lorrara.cheers.android.preorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class PreOrderAdapter$OrderItemViewHolder$$ViewBinder<T extends PreOrderAdapter.OrderItemViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    // Each lookup is required, so the cart item layout must contain every one of these ids, or
    // binding fails and names the missing field.
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.description_view, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.description_view, "field 'descriptionView'");
    // castView gives countView the type the holder declares, EditText, so the count view in the
    // layout must be an EditText or the cast fails.
    view = finder.findRequiredView(source, R.id.count_view, "field 'countView'");
    target.countView = finder.castView(view, R.id.count_view, "field 'countView'");
    view = finder.findRequiredView(source, R.id.add_view, "field 'addView'");
    target.addView = finder.castView(view, R.id.add_view, "field 'addView'");
    view = finder.findRequiredView(source, R.id.remove_view, "field 'removeView'");
    target.removeView = finder.castView(view, R.id.remove_view, "field 'removeView'");
    view = finder.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.dividerView = view;
  }

  @Override public void unbind(T target) {
    target.nameView = null;
    target.descriptionView = null;
    target.countView = null;
    target.addView = null;
    target.removeView = null;
    target.dividerView = null;
  }
}
