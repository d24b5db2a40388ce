/*
 * Runs the sign-in network requests for the sign-in screen. sendVerifyCode and signIn each show
 * progress, start a TruffleApi request observed on the main thread, and hand the result to
 * VerifyCodeSubscriber or SignInSubscriber. Those subscribers read this presenter's view, context
 * and session fields. randomCaptcha stores a nonce that later verify-code requests send along with
 * the captcha code, and destroy cancels pending requests and nulls the fields.
 */
package com.lorrara.cheers.android.account;

import android.content.Context;

import com.lorrara.base.util.CommonUtils;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.TruffleApi;

import dagger.Lazy;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class SignInPresenterImpl implements SignInPresenter {
    Context context;
    SignInView view;

    AccountSession sessionManager;

    private CompositeSubscription subscriptions;
    /**
     * Null until randomCaptcha runs; sendVerifyCode passes whatever it holds, so requests made
     * before any captcha send null.
     */
    String captchaNonce;

    SignInPresenterImpl(Context context, Lazy<AccountSession> sessionManagerProvider, SignInView view, CompositeSubscription subscriptions) {
        this.context = context;
        // The Lazy is resolved at once, so the session is obtained while the presenter is built
        // rather than on first use.
        this.sessionManager = sessionManagerProvider.get();
        this.view = view;
        this.subscriptions = subscriptions;
    }

    @Override
    public void destroy() {
        // clear unsubscribes pending requests and keeps the container usable. The view nulled
        // below is what the subscribers check before they touch the screen.
        subscriptions.clear();
        context = null;
        sessionManager = null;
        view = null;
        captchaNonce = null;
    }

    @Override
    public String randomCaptcha() {
        captchaNonce = CommonUtils.randomNonce();
        return captchaNonce;
    }

    @Override
    public void sendVerifyCode(String phone, String captchaCode) {
        view.setProgressIndicator(true);
        // The current nonce is sent with the captcha text so the server can match it to the
        // captcha image loaded with that id.
        subscriptions.add(TruffleApi.sendVerifyCode(phone, captchaNonce, captchaCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerifyCodeSubscriber(this)));
    }

    @Override
    public void signIn(String phone, String verifyCode) {
        view.setProgressIndicator(true);
        subscriptions.add(TruffleApi.requestAccessToken(phone, verifyCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SignInSubscriber(this, phone)));
    }

}
