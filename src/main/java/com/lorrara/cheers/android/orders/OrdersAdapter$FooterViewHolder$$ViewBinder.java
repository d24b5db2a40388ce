/*
 * Binds a footer holder's end marker and progress bar to the views with the page_end and
 * page_loading ids, and clears both references on unbind. findRequiredView throws if either id is
 * missing from the source view.
 */
package com.lorrara.cheers.android.orders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class OrdersAdapter$FooterViewHolder$$ViewBinder<T extends OrdersAdapter.FooterViewHolder> implements ViewBinder<T> { 
 @Override
 public void bind(Finder finder,final T target, Object source) {
    View views;
    
    views=finder.findRequiredView(source, R.id.page_end, "field 'end'");
    target.end = finder.castView(views, R.id.page_end, "field 'end'");

    views=finder.findRequiredView(source, R.id.page_loading, "field 'progress'");
    target.progress = finder.castView(views, R.id.page_loading, "field 'progress'");

 }

 @Override
 public void unbind(T target) {
   target.end = null;

   target.progress = null;

 }
}
