/*
 * Binds RedeemCodeActivity's RecyclerView field from the layout, after the base binder has bound
 * its own fields, and clears it on unbind.
 */
package com.lorrara.cheers.android.account;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BaseActivity$$ViewBinder;

public class RedeemCodeActivity$$ViewBinder<T extends RedeemCodeActivity>
        extends BaseActivity$$ViewBinder<T> {
    public RedeemCodeActivity$$ViewBinder() {
        // no-op
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // This throws if R.id.recycler_view is missing or isn't a RecyclerView, naming
        // mConsumeCodeListView in the message.
        target.mConsumeCodeListView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mConsumeCodeListView'"), R.id.recycler_view, "field 'mConsumeCodeListView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mConsumeCodeListView = null;
    }

}
