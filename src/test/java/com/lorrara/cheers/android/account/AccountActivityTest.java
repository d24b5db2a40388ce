/*
 * Runs AccountActivity under Robolectric against a StubServer started fresh for each test. setUp
 * signs a user in and builds a plain caller activity. Each test opens the screen through its own
 * startActivity intent and waits for the profile, then checks the rows, the redeem-code cards,
 * taps that start other screens, the call-permission flow, logout, retry after a failed load,
 * dropping a late profile, and bitmap lifetime. Host provides the server, the seeded paid orders,
 * looper waiting and taps.
 */
package com.lorrara.cheers.android.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.RedeemCode;
import com.lorrara.cheers.android.common.format.PriceFormatter;
import com.lorrara.cheers.android.orders.OrdersActivity;
import com.lorrara.cheers.host.Host;
import com.lorrara.cheers.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /**
     * Uses the sign-in test's number, so the masked phone checked below comes from it.
     */
    private static final String PHONE = SignInActivityTest.PHONE;

    private StubServer server;
    private AccountSession session;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // The session lets tests seed paid orders for this user before the screen opens.
        session = Host.signIn(server, PHONE);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
    }

    private ActivityController<AccountActivity> controller() {
        // AccountActivity.startActivity builds the intent, which is taken back from the caller's
        // shadow so the screen gets the extras it gets in the app; the returned controller is not
        // yet created.
        AccountActivity.startActivity(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(AccountActivity.class, intent);
    }

    /** Opens the account screen as the app does and waits for the profile. */
    private AccountActivity open() {
        final AccountActivity activity = controller().setup().get();
        // The profile loads asynchronously, and idleUntil reports whether the condition came true
        // while the looper ran.
        assertTrue(Host.idleUntil(() -> activity.profile != null));
        return activity;
    }

    private static String subtitle(View row) {
        return ((TextView) row.findViewById(R.id.subtitle_view)).getText().toString();
    }

    @Test
    public void showsTheMaskedPhoneTheVersionAndTheProfileWithoutCodes() {
        AccountActivity activity = open();
        // 13800138000 masked keeps its first three and last four digits.
        assertEquals("138****8000", subtitle(activity.mPhone));
        assertEquals("1.0", subtitle(activity.mAbout));
        assertEquals("400-000-0000", subtitle(activity.mContact));
        // No paid orders have been seeded, so the redeem-code area stays hidden.
        assertEquals(View.GONE, activity.mCodeContainer.getVisibility());
    }

    @Test
    public void oneRedeemCodeShowsItsCardAndOpensNothing() {
        // Seeding the order before opening puts its code into the profile the screen loads.
        String code = Host.paidOrder(session, "d101", "d101-o3", "cp4").getRedeemCode();
        AccountActivity activity = open();
        assertEquals(View.VISIBLE, activity.mCodeContainer.getVisibility());
        List<String> texts = Host.visibleTexts(activity.mCodeContainer);
        assertTrue(texts.toString(), texts.contains(PriceFormatter.formatRedeemCode(code)));
        assertTrue(texts.toString(), texts.contains(activity.profile.getRedeemCodeList().get(0).getTitle()));
        // With one code the count badge is never added, and tapping the card starts nothing.
        assertNull(activity.mCodeContainer.findViewById(R.id.count_view));

        Host.tap(activity.mCodeContainer);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void twoRedeemCodesShowTheirCountAndOpenTheCodeList() {
        String first = Host.paidOrder(session, "d101", "d101-o3", "cp4").getRedeemCode();
        String second = Host.paidOrder(session, "d101", "d101-o1", "cp1").getRedeemCode();
        AccountActivity activity = open();
        assertEquals(View.VISIBLE, activity.mCodeContainer.getVisibility());
        // The count is padded with one space on each side.
        assertEquals(" 2 ", ((TextView) activity.mCodeContainer.findViewById(R.id.count_view)).getText().toString());

        Host.tap(activity.mCodeContainer);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedeemCodeActivity.class.getName(), next.getComponent().getClassName());
        // The codes go to the next screen as a parcelable list under key_codes.
        ArrayList<RedeemCode> codes = next.getExtras().getParcelableArrayList("key_codes");
        assertEquals(2, codes.size());
        // Newest order first, as the server lists them.
        assertEquals(second, codes.get(0).getRedeemCode());
        assertEquals(first, codes.get(1).getRedeemCode());
    }

    @Test
    public void theOrdersRowOpensOrders() {
        AccountActivity activity = open();
        Host.tap(activity.mOrders);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrdersActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theContactRowAsksForThePhonePermissionThenCalls() {
        AccountActivity activity = open();
        Host.tap(activity.mContact);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        // Until the permission is granted, whatever started is not a call.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());

        // Grant first, then deliver the result with the same request code 0, so the screen goes on
        // to call contact_phone.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(0, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + activity.getString(R.string.contact_phone), call.getDataString());
    }

    @Test
    public void logoutClearsTheSessionAndOpensSignIn() {
        AccountActivity activity = open();
        Host.tap(activity.mLogoutButton);
        // Logout clears this session, and the app's injected session now reads an empty phone
        // number.
        assertFalse(session.isLogin());
        assertEquals("", SignInActivityTest.appSession().getPhoneNumber());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // The caller's name travels as key_tag.
        assertEquals("AccountActivity", next.getStringExtra("key_tag"));
    }

    @Test
    public void aFailedProfileShowsRetryWhichLoadsItAgain() {
        Host.paidOrder(session, "d101", "d101-o3", "cp4");
        // The next profile request fails once, so the first load ends at the retry button. The
        // seeded order lets the second load show the code area.
        server.failNext("apiaccount/profile", 1);
        // The controller is used directly, because open would wait for a profile that never comes.
        AccountActivity activity = controller().setup().get();
        assertTrue(Host.idleUntil(() -> Host.stateView(activity, "retryButton") != null));
        View retry = Host.stateView(activity, "retryButton");
        assertEquals(View.VISIBLE, retry.getVisibility());
        Host.tap(retry);
        assertTrue(Host.idleUntil(() -> activity.profile != null));
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, activity.mCodeContainer.getVisibility());
    }

    @Test
    public void aProfileArrivingAfterTheScreenIsGoneIsDropped() {
        // Requests wait on a test scheduler until the screen is gone.
        Func1<Scheduler, Scheduler> hook = RxJavaHooks.getOnIOScheduler();
        // RxJavaHooks is global, so the previous hook is saved here and restored in finally to
        // keep later tests unaffected.
        TestScheduler io = Schedulers.test();
        // All IO work now waits on the test scheduler until triggerActions runs it.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            ActivityController<AccountActivity> controller = controller().setup();
            // The screen is torn down before the queued request runs, so its profile arrives too
            // late and must not be stored.
            controller.pause().stop().destroy();
            io.triggerActions();
            // Gives any main-thread work posted by the late result time to run before the check.
            Host.idleFor(200);
            assertNull(controller.get().profile);
        } finally {
            RxJavaHooks.setOnIOScheduler(hook);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theCodesPicturesStillDrawOnceThePipelineHasLetThemGo() throws Exception {
        Host.paidOrder(session, "d101", "d101-o3", "cp4");
        Host.paidOrder(session, "d101", "d101-o1", "cp1");
        AccountActivity activity = open();
        View gallery = activity.mCodeContainer.findViewById(R.id.consume_code_image_view);
        // bitmaps is a private field of the gallery view, so it is read through reflection.
        Field field = gallery.getClass().getDeclaredField("bitmaps");
        field.setAccessible(true);
        // Two codes: slot 2 keeps the placeholder, slots 0 and 1 get the pictures.
        SparseArray<Bitmap> bitmaps = (SparseArray<Bitmap>) field.get(gallery);
        // The pictures are in once slots 0 and 1 no longer hold the same bitmap as slot 2.
        assertTrue(Host.idleUntil(() -> bitmaps.get(0) != bitmaps.get(2) && bitmaps.get(1) != bitmaps.get(2)));
        // The next redraw must not use a picture that Fresco has recycled (a native crash here).
        Fresco.getImagePipeline().clearMemoryCaches();
        assertFalse(bitmaps.get(0).isRecycled());
    }
}
