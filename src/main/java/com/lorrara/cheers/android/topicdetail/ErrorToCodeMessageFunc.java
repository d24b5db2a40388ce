/*
 * Error handler for the apply call. It turns a business error into a success carrying the mapped
 * message when that message equals the CODE_110004 resource text, so the chain still goes on to
 * refetch the coupon. Every other error is emitted again unchanged and reaches
 * ApplyCouponSubscriber.onError.
 */
package com.lorrara.cheers.android.topicdetail;

import com.lorrara.api.MEBusinessException;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.format.ErrorMessages;

import rx.Single;
import rx.functions.Func1;

class ErrorToCodeMessageFunc implements Func1<Throwable, Single<? extends String>> {
    final TopicDetailPresenterImpl presenter;

    ErrorToCodeMessageFunc(TopicDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Single<? extends String> call(Throwable throwable) {
        String message = null;
        if (throwable instanceof MEBusinessException) {
            MEBusinessException be = (MEBusinessException) throwable;
            message = ErrorMessages.code2message(presenter.context, be.code);
            // the "already got" error continues as a normal result
            if(message.equals(presenter.context.getString(R.string.CODE_110004))) {
                return Single.just(message);
            }
        }
        return Single.error(throwable);
    }
}
