/*
 * Maps each text value to true when CommonUtils.isEmpty reports it non-empty; SignInActivity uses
 * it to track whether a verify code was typed.
 */
package com.lorrara.cheers.android.account;

import com.lorrara.base.util.CommonUtils;

import rx.functions.Func1;

class NonEmptyFilter implements Func1<CharSequence, Boolean> {
    final SignInActivity activity;
    NonEmptyFilter(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(CharSequence charSequence) {
        return !CommonUtils.isEmpty(charSequence);
    }
}
