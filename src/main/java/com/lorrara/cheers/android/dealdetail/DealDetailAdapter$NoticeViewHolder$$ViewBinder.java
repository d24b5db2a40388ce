/*
 * Assigns the notice row's text view to NoticeViewHolder and clears it on unbind.
 * DealDetailAdapter's bindNotice then writes the description text into that view.
 */
package com.lorrara.cheers.android.dealdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

/**
 * Binds the views of {@link DealDetailAdapter.NoticeViewHolder}; ButterKnife finds this class by its name.
 */

public class DealDetailAdapter$NoticeViewHolder$$ViewBinder<T extends DealDetailAdapter.NoticeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the notice layout lacks this id, the required lookup fails with a message naming
        // noticeView instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.notice_view, "field 'noticeView'");
        target.noticeView = finder.castView(view, R.id.notice_view, "field 'noticeView'");
    }

    @Override
    public void unbind(T target) {
        target.noticeView = null;
    }
}
