package com.lorrara.cheers.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.BaseActivity;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.CartDealItem;
import com.lorrara.cheers.android.common.api.OAuthToken;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

/**
 * The Robolectric host's part, not the app's: starts the replacement API server and points the
 * app at it, signs in and orders through it as the app does, launches activities the way Android
 * would, runs the main looper while the app's background requests finish, and reads or draws what
 * a screen shows.
 */
public final class Host {

    /** The app's RxJava work (requests, mapping) scheduled since the server started and not yet run out. */
    private static AtomicInteger running = new AtomicInteger();
    private static Func1<Action0, Action0> scheduleHook;
    private static String endpoint;

    private Host() {
    }

    /** Starts the server and points the app at it; from now on counts the app's background work. */
    public static StubServer startServer() throws IOException {
        endpoint = TruffleApi.getEndpoint();
        final AtomicInteger count = running = new AtomicInteger();
        final Func1<Action0, Action0> hook = scheduleHook = RxJavaHooks.getOnScheduleAction();
        RxJavaHooks.setOnScheduleAction(action -> {
            final Action0 scheduled = hook == null ? action : hook.call(action);
            count.incrementAndGet();
            return () -> {
                try {
                    scheduled.call();
                } finally {
                    count.decrementAndGet();
                }
            };
        });
        StubServer server = StubServer.start(0);
        TruffleApi.setEndpoint(server.url());
        return server;
    }

    /**
     * Runs the main looper until the app's background work has ended, then stops the server and
     * points the app back where it pointed before. Work still running after a test would post its
     * result to the main looper while Robolectric sets up the next test, and the result would run
     * there before that test's application exists.
     */
    public static void stopServer(StubServer server) {
        idleUntil(() -> running.get() == 0);
        server.stop();
        RxJavaHooks.setOnScheduleAction(scheduleHook);
        TruffleApi.setEndpoint(endpoint);
    }

    /**
     * Signs the phone in through the server as the sign-in screen does (the code sent to it, then
     * tokens for that code) and logs in the app's own session, the one its root component holds and
     * every screen gets injected; answers that session.
     */
    @SuppressWarnings("unchecked")
    public static AccountSession signIn(StubServer server, String phone) {
        TruffleApi.sendVerifyCode(phone, null, null).toBlocking().value();
        OAuthToken token = TruffleApi.requestAccessToken(phone, server.lastVerifyCode(phone)).toBlocking().value();
        Object root = TruffleApplication.from(RuntimeEnvironment.getApplication()).getApplicationComponent();
        try {
            Field storage = root.getClass().getDeclaredField("storageProvider");
            storage.setAccessible(true);
            AccountSession session = ((Provider<AccountSession>) storage.get(root)).get();
            session.login(phone, token);
            return session;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An order of one of the item, made as the pre-order screen makes it. */
    public static Order order(AccountSession session, String dealId, String itemId) {
        CartDealItem item = new CartDealItem();
        item.setId(itemId);
        item.setQuantity(1);
        Map<String, CartDealItem> cart = new LinkedHashMap<>();
        cart.put(itemId, item);
        return TruffleApi.add(session, dealId, cart).toBlocking().value();
    }

    /** An order of one of the item that the coupon, claimed first, pays in full: it has a redeem code. */
    public static Order paidOrder(AccountSession session, String dealId, String itemId, String couponId) {
        TruffleApi.applyCoupon(session, couponId).toBlocking().value();
        Order order = order(session, dealId, itemId);
        return TruffleApi.updateCoupon(session, order.getId(), Collections.singletonList(couponId)).toBlocking().value();
    }

    /**
     * The activity that the manifest names as MAIN/LAUNCHER, created, started and resumed.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        return (ActivityController<Activity>) Robolectric.buildActivity(type, main).setup();
    }

    /**
     * Runs the main looper, 50 ms of its clock at a time, until the condition holds or 10 s of
     * real time pass; answers whether it holds.
     */
    public static boolean idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                if (condition.call()) {
                    return true;
                }
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper's tasks one at a time, at most 100, until the condition holds, so that
     * a task queued after the one that makes it hold, such as a server's answer, has not run yet.
     */
    public static boolean runTasksUntil(Callable<Boolean> condition) {
        try {
            for (int task = 0; task < 100 && !condition.call(); task++) {
                ShadowLooper.shadowMainLooper().runOneTask();
            }
            return condition.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given time of its clock, letting animations end. */
    public static void idleFor(long millis) {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Performs a click and runs the main looper 150 ms, past the screens' 100 ms click throttle,
     * and lets Butter Knife's click debounce end.
     */
    public static void tap(View view) {
        view.performClick();
        idleFor(150);
    }

    /** BaseActivity's retry button or empty view (field "retryButton" or "emptyView"), null until first shown. */
    public static View stateView(Activity activity, String field) {
        try {
            Field view = BaseActivity.class.getDeclaredField(field);
            view.setAccessible(true);
            return (View) view.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** BaseDataAdapter's list of items (field "data"), null until the first addData. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> adapterData(BaseDataAdapter<T, ?> adapter) {
        try {
            Field data = BaseDataAdapter.class.getDeclaredField("data");
            data.setAccessible(true);
            return (List<T>) data.get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Measures and lays out the view at 1080 x 100000 px, tall enough for a list to bind every row. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 100000);
    }

    /** The text of the activity's toast, null when no toast view has been inflated. */
    public static String toast(Activity activity) {
        TextView content = (TextView) activity.findViewById(R.id.toast_content);
        return content == null ? null : content.getText().toString();
    }

    /** The texts of the shown TextViews (buttons included) under root, in drawing order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the activity's window into a PNG file (the host draws natively: robolectric.properties). Pictures fade in
     * from the first time they are drawn, so it draws once and lets the fade end first.
     */
    public static void savePng(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        idleFor(500);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
