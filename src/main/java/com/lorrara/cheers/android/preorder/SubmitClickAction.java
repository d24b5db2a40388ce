/*
 * Handles a submit click. It disables the button so a repeat tap cannot submit again, then submits
 * the deal through the presenter, adding the entered phone and code when no user is signed in.
 */
package com.lorrara.cheers.android.preorder;

import rx.functions.Action1;

class SubmitClickAction implements Action1<Void> {
    final PreOrderActivity activity;

    SubmitClickAction(PreOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        activity.mSubmit.setEnabled(false);
        if (activity.userManager.isLogin()) {
            activity.presenter.submit(activity.deal);
        } else {
            activity.presenter.submit(activity.phone, activity.verifyCode, activity.deal);
        }
    }
}
