/*
 * Sign-in screen. The user enters a phone, asks for a verify code, possibly after solving a
 * captcha, types the code and submits. Text streams are combined to switch the buttons on and off.
 * Clicks pass through a 100 ms throttle to action classes, and the injected presenter reports back
 * through the SignInView methods. The source tag from the intent decides where login() sends the
 * user, and captchaRequired is shared with PhoneInputValidator.
 */
package com.lorrara.cheers.android.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.BaseActivity;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.android.common.view.VerifyCodeButton;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SignInActivity extends BaseActivity implements SignInView {
    @Bind(R.id.phone_number_view)
    EditText mPhone;

    @Bind(R.id.verify_code_view)
    EditText mCode;

    @Bind(R.id.captcha_block)
    RelativeLayout mCaptcha;

    @Bind(R.id.captcha_view)
    SimpleDraweeView mCaptchaView;

    @Bind(R.id.captcha_code_view)
    EditText mCaptchaCode;

    @Bind(R.id.send_code_button)
    VerifyCodeButton mSendCode;

    @Bind(R.id.submit)
    Button mSignIn;

    /**
     * Filled by the component injection in initView, and nulled in onDestroy after its destroy
     * call.
     */
    SignInPresenter presenter;

    /**
     * Value of the launching intent's key_tag extra; login() switches on it.
     */
    private String sourceTag;

    /**
     * False until displayCaptcha sets it. From then on, PhoneInputValidator also needs captcha
     * text before it enables the send button.
     */
    boolean captchaRequired;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin;
    }

    @Override
    protected void setupToolbar() {
        setTitle(R.string.login);
        bindBackButtonClick();
    }

    @Override
    protected void initView() {
        // Extends the application component with a SignInModule wrapping this activity as the
        // view, then injects this activity.
        TruffleApplication.from(getApplicationContext()).getApplicationComponent()
                .plus(new SignInModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when no key_tag extra was given, which leaves sourceTag
            // null.
            sourceTag = intent.getStringExtra("key_tag");
        }
        // The widgets read below must already be bound by the time this returns.
        super.onCreate(savedInstanceState);

        // Validate phone and verify code input together; captcha text changes re-check the phone
        // too, since the send button also waits for the captcha once it shows.
        Observable.combineLatest(
                Observable.merge(RxTextView.textChanges(mPhone), RxTextView.textChanges(mCaptchaCode))
                        .map(new PhoneInputValidator(this)),
                RxTextView.textChanges(mCode).map(new NonEmptyFilter(this)),
                new SignInButtonToggle(this)
        ).subscribe();

        // Clicks are throttled to ignore rapid repeated taps
        subscriptions.add(RxView.clicks(mCaptchaView)
                .throttleWithTimeout(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new CaptchaLoader(this)));

        // throttleWithTimeout passes a tap on only after 100 ms with no further tap, so a quick
        // burst of taps on send triggers one VerifyCodeSender call.
        subscriptions.add(RxView.clicks(mSendCode)
                .throttleWithTimeout(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new VerifyCodeSender(this)));

        // Sign-in taps go to SignInSubmitAction under the same 100 ms quiet-period throttle.
        subscriptions.add(RxView.clicks(mSignIn)
                .throttleWithTimeout(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new SignInSubmitAction(this)));
    }

    @Override
    public void displayError(String msg) {
        // Re-enables the sign-in button so the user can submit again, then shows the message as a
        // toast.
        mSignIn.setEnabled(true);
        showToast(msg);
    }

    @Override
    public void codeSent() {
        // Called by VerifyCodeSubscriber only when the server status is 1.
        mSendCode.sendCode();
    }

    @Override
    public void login() {
        // sourceTag must be non-null here, since a switch on a null String throws
        // NullPointerException. A tag matching no case leaves this screen open.
        switch (sourceTag) {
            case "TopicDetailActivity":
                // Returns RESULT_OK with no data to a caller that started sign-in for a result.
                setResult(Activity.RESULT_OK, null);
                finish();
                break;
            case "AccountActivity":
            case "DealsActivity":
                // Both tags lead to the account screen, and this screen finishes so it is not left
                // on the back stack.
                AccountActivity.startActivity(this);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter clears its requests and nulls its view here, which is why its subscribers
        // check for a null view before touching the screen.
        presenter.destroy();
        presenter = null;
    }

    @Override
    public void displayCaptcha(String captchaId) {
        // Once set, the send button also needs captcha text before PhoneInputValidator enables it,
        // so the button is checked again at once.
        captchaRequired = true;
        new PhoneInputValidator(this).call(mPhone.getText());
        // The captcha image is fetched from the API endpoint, with the new captcha id as a query
        // parameter.
        mCaptchaView.setImageURI(Uri.parse(TruffleApi.getEndpoint() + "/apiaccount/captcha?captchaId=" + captchaId));
        mCaptcha.setVisibility(View.VISIBLE);
    }

    /**
     * Starts sign-in with a tag that login() later uses to choose the destination; the intent is
     * built on the application context.
     */
    public static void startActivity(Activity activity, String tag) {
        Intent intent = new Intent(activity.getApplicationContext(), SignInActivity.class);
        intent.putExtra("key_tag", tag);
        activity.startActivity(intent);
    }

    /**
     * Same as startActivity but for a result; a caller that passes the TopicDetailActivity tag
     * receives RESULT_OK from login().
     */
    public static void startActivityForResult(Activity activity, String tag, int requestCode) {
        Intent intent = new Intent(activity.getApplicationContext(), SignInActivity.class);
        intent.putExtra("key_tag", tag);
        activity.startActivityForResult(intent, requestCode);
    }


}
