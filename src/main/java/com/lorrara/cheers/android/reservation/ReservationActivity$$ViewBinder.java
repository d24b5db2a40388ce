/*
 * Binds the activity's list, cancel and submit views by id after the base activity's own bindings,
 * and clears them again on unbind. Every lookup is required, so a layout missing the content,
 * cancel or submit id fails at bind time with the field's name.
 */
package com.lorrara.cheers.android.reservation;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BaseActivity$$ViewBinder;

public class ReservationActivity$$ViewBinder<T extends ReservationActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        // The parent binder runs first so the base class fields are ready as well.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'mReservationView'");
        //noinspection ConstantConditions
        target.mReservationView = finder.castView(view, R.id.content, "field 'mReservationView'");
        view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
        //noinspection ConstantConditions
        target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
        //noinspection ConstantConditions
        target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    }

    @Override
    public void unbind(T target) {
        // The base fields are cleared before this class's three fields.
        super.unbind(target);
        target.mReservationView = null;
        target.mCancel = null;
        target.mSubmit = null;
    }
}
