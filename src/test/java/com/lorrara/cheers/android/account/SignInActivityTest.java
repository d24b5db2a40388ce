/*
 * Drives SignInActivity against a StubServer started fresh for each test. It covers the phone and
 * code rules that enable the buttons, SMS sign-in leading to the account screen or to a result,
 * the wrong-code toast, the captcha needed for a quick second send, and the messages for failed
 * sends. The stub exposes the SMS codes and captcha texts it issued, so tests type what a user
 * would receive. PHONE and appSession are also used by the other account tests.
 */
package com.lorrara.cheers.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.lorrara.api.MEBusinessException;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.host.Host;
import com.lorrara.cheers.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    /**
     * Eleven digits starting with 1, the form the phone rules accept.
     */
    static final String PHONE = "13800138000";

    private StubServer server;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
    }

    /** The one AccountSession of the app, as its screens get it injected. */
    static AccountSession appSession() {
        // The activity is only built, never created; injecting through the application component
        // and an AccountModule fills userManager.
        AccountActivity target = Robolectric.buildActivity(AccountActivity.class).get();
        TruffleApplication.from(RuntimeEnvironment.getApplication()).getApplicationComponent()
                .plus(new AccountModule(target)).inject(target);
        return target.userManager;
    }

    /** Opens the sign-in screen the way DealsActivity and AccountActivity do. */
    private SignInActivity open(String tag) {
        // startActivity builds the intent with the tag, which is taken back from the caller's
        // shadow so the screen gets the same extras as in the app.
        SignInActivity.startActivity(caller, tag);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    /** The address the captcha image was last pointed at. */
    private static String captchaUrl(SignInActivity activity) throws Exception {
        // getControllerBuilder is not public; reflection reaches the builder that holds the image
        // request last set on the captcha view.
        Method builder = SimpleDraweeView.class.getDeclaredMethod("getControllerBuilder");
        builder.setAccessible(true);
        ImageRequest request = (ImageRequest) ((AbstractDraweeControllerBuilder) builder.invoke(activity.mCaptchaView))
                .getImageRequest();
        return request.getSourceUri().toString();
    }

    private static void waitForCountdown(final SignInActivity activity) {
        // The countdown reads 59 only after a send succeeded, and the button stays disabled while
        // it runs.
        assertTrue(Host.idleUntil(() -> "59".equals(activity.mSendCode.getText().toString())));
        assertFalse(activity.mSendCode.isEnabled());
    }

    @Test
    public void sendAndSubmitFollowThePhoneAndCodeRules() {
        SignInActivity activity = open("DealsActivity");
        activity.mCode.setText("123456");
        // Ten digits, a wrong first digit and a letter each keep both buttons disabled, even with
        // a six-digit code typed in.
        for (String phone : new String[]{"1380013800", "23800138000", "1380013800a"}) {
            activity.mPhone.setText(phone);
            assertFalse(phone, activity.mSendCode.isEnabled());
            assertFalse(phone, activity.mSignIn.isEnabled());
        }
        activity.mPhone.setText(PHONE);
        assertTrue(activity.mSendCode.isEnabled());
        assertTrue(activity.mSignIn.isEnabled());
        // Send depends only on the phone number; sign-in needs both phone and code.
        activity.mCode.setText("");
        assertFalse(activity.mSignIn.isEnabled());
        assertTrue(activity.mSendCode.isEnabled());
    }

    @Test
    public void signingInWithTheSmsCodeStoresTheTokensAndOpensTheAccountScreen() {
        SignInActivity activity = open("DealsActivity");
        activity.mPhone.setText(PHONE);
        Host.tap(activity.mSendCode);
        waitForCountdown(activity);
        // The stub keeps the SMS code it last issued for the number.
        String code = server.lastVerifyCode(PHONE);
        assertNotNull(code);

        activity.mCode.setText(code);
        Host.tap(activity.mSignIn);
        // Finishing marks the end of sign-in; with the DealsActivity tag it then starts
        // AccountActivity.
        assertTrue(Host.idleUntil(activity::isFinishing));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        AccountSession session = appSession();
        assertTrue(session.isLogin());
        assertEquals(PHONE, session.getPhoneNumber());
        // The stored tokens work: a profile fetched with the session returns the same number.
        assertEquals(PHONE, TruffleApi.fetchProfile(session).toBlocking().value().getMobileNumber());
    }

    @Test
    public void signingInFromATopicReturnsOk() {
        // Started for a result with the topic tag, a successful sign-in must finish with RESULT_OK
        // and start no other screen.
        SignInActivity.startActivityForResult(caller, "TopicDetailActivity", 1);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).getNextStartedActivity();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        // The code is requested straight through the API, without the send button or its
        // countdown.
        TruffleApi.sendVerifyCode(PHONE, null, null).toBlocking().value();
        activity.mPhone.setText(PHONE);
        activity.mCode.setText(server.lastVerifyCode(PHONE));
        Host.tap(activity.mSignIn);

        assertTrue(Host.idleUntil(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(appSession().isLogin());
    }

    @Test
    public void aWrongCodeShowsItsMessageAndSubmitWorksAgain() {
        SignInActivity activity = open("AccountActivity");
        TruffleApi.sendVerifyCode(PHONE, null, null).toBlocking().value();
        String code = server.lastVerifyCode(PHONE);
        activity.mPhone.setText(PHONE);
        // Any six digits that differ from the issued code.
        activity.mCode.setText(code.equals("000000") ? "111111" : "000000");
        // Right after the 100 ms throttle lets the tap through, before the answer can be run.
        activity.mSignIn.performClick();
        // runTasksUntil runs queued tasks only until the button turns disabled, that is, while the
        // request is still in flight.
        assertTrue(Host.runTasksUntil(() -> !activity.mSignIn.isEnabled()));

        assertTrue(Host.idleUntil(() -> activity.mSignIn.isEnabled()));
        // The toast carries the business code from the server.
        assertEquals("请求失败（100004）", Host.toast(activity));
        assertFalse(activity.isFinishing());
        assertFalse(appSession().isLogin());

        // The toast hides by itself, and shows again for the next error.
        View toast = activity.findViewById(R.id.toast_content);
        assertTrue(Host.idleUntil(() -> !toast.isShown()));
        // A second wrong submit must show the same toast view again.
        Host.tap(activity.mSignIn);
        assertTrue(Host.idleUntil(() -> activity.mSignIn.isEnabled()));
        assertTrue(toast.isShown());

        activity.mCode.setText(code);
        Host.tap(activity.mSignIn);
        assertTrue(Host.idleUntil(activity::isFinishing));
    }

    @Test
    public void aSecondSendWithinAMinuteAsksForTheCaptchaAndTheRightTextGoesThrough() throws Exception {
        // A code sent just before the screen opens makes the next send, within a minute, require a
        // captcha.
        TruffleApi.sendVerifyCode(PHONE, null, null).toBlocking().value();
        SignInActivity activity = open("DealsActivity");
        activity.mPhone.setText(PHONE);
        Host.tap(activity.mSendCode);

        assertTrue(Host.idleUntil(() -> activity.mCaptcha.getVisibility() == View.VISIBLE));
        SignInPresenterImpl presenter = (SignInPresenterImpl) activity.presenter;
        // captchaNonce is the id in the image URL; tapping the image makes a new nonce and reloads
        // the picture.
        String first = presenter.captchaNonce;
        assertEquals(TruffleApi.getEndpoint() + "/apiaccount/captcha?captchaId=" + first, captchaUrl(activity));
        // The send button now waits for captcha text.
        assertFalse(activity.mSendCode.isEnabled());

        Host.tap(activity.mCaptchaView);
        String second = presenter.captchaNonce;
        assertNotEquals(first, second);
        assertEquals(TruffleApi.getEndpoint() + "/apiaccount/captcha?captchaId=" + second, captchaUrl(activity));

        // The picture arrives: the server has drawn its text, as the user sees it.
        assertTrue(Host.idleUntil(() -> activity.mCaptchaView.getHierarchy().hasImage()));
        // The stub remembers the text it drew for each nonce.
        String text = server.captchaText(second);
        assertNotNull(text);
        activity.mCaptchaCode.setText(text);
        // Send is enabled only while captcha text is present.
        assertTrue(activity.mSendCode.isEnabled());
        activity.mCaptchaCode.setText("");
        assertFalse(activity.mSendCode.isEnabled());
        activity.mCaptchaCode.setText(text);
        Host.tap(activity.mSendCode);

        waitForCountdown(activity);
        // Once used, the captcha is forgotten by the server.
        assertNull(server.captchaText(second));
        activity.mCode.setText(server.lastVerifyCode(PHONE));
        Host.tap(activity.mSignIn);
        assertTrue(Host.idleUntil(activity::isFinishing));
    }

    @Test
    public void sendFailuresWithoutAKnownMessageShowTheRetryHint() {
        SignInActivity activity = open("DealsActivity");
        SignInPresenterImpl presenter = (SignInPresenterImpl) activity.presenter;
        String hint = activity.getString(R.string.retry_hint);

        // A business code the app has no message for, then one it knows.
        new VerifyCodeSubscriber(presenter).onError(new MEBusinessException("199999", "unknown"));
        assertEquals(hint, Host.toast(activity));
        new VerifyCodeSubscriber(presenter).onError(new MEBusinessException("100009", "limit"));
        assertEquals(activity.getString(R.string.CODE_100009), Host.toast(activity));

        // A failure without a business code.
        activity.mPhone.setText(PHONE);
        // A failed send that carries no business code also shows the hint and leaves send enabled
        // for another try.
        server.failNext("apiaccount/sendVerifyCode", 1);
        Host.tap(activity.mSendCode);
        assertTrue(Host.idleUntil(() -> hint.equals(Host.toast(activity))));
        assertTrue(activity.mSendCode.isEnabled());
    }
}
