/*
 * ButterKnife binder that finds the notice text view by id in the row and stores it on the holder;
 * unbind clears that single reference again.
 */
package com.lorrara.cheers.android.orderdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class OrderDetailAdapter$NoticeViewHolder$$ViewBinder<T extends OrderDetailAdapter.NoticeViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // A layout without this id makes findRequiredView fail, naming the field quoted here.
        view = finder.findRequiredView(source, R.id.notice_view, "field 'noticeView'");
        target.noticeView = finder.castView(view, R.id.notice_view, "field 'noticeView'");
    }

    @Override
    public void unbind(T target) {
        target.noticeView = null;
    }
}
