package com.lorrara.cheers.host;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The app's start under the Robolectric host (README: "Start the app"): starts the replacement
 * API server (or uses the one at -Dendpoint), launches the manifest's launcher activity through
 * the real TruffleApplication, waits for the first page and its pictures, prints the texts the screen shows and
 * saves target/app-start.png. With -Dphone it then taps the account button and asks for an SMS
 * code for that phone; with -Dcode as well it signs in with that code and shows the account
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        String endpoint = System.getProperty("endpoint");
        StubServer server = null;
        if (endpoint == null || endpoint.isEmpty()) {
            server = Host.startServer();
            endpoint = server.url();
        } else {
            TruffleApi.setEndpoint(endpoint);
        }
        System.out.println("[host] API server at " + endpoint);
        final Activity activity = Host.launch().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.deals);
        boolean loaded = Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 1 || Host.stateView(activity, "retryButton") != null;
            }
        });
        // lets the splash end, then the pictures of the shown cards arrive
        Host.idleFor(1500);
        final View screen = activity.getWindow().getDecorView();
        Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picturesArrived(screen);
            }
        });
        show(activity, loaded ? "loaded" : "did not load", new File("target/app-start.png"));

        String phone = System.getProperty("phone");
        if (phone != null && !phone.isEmpty()) {
            signIn(activity, phone, System.getProperty("code"));
        }
        if (server != null) {
            server.stop();
        }
    }

    private static void signIn(Activity home, String phone, String code) throws Exception {
        home.findViewById(R.id.right_button).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        final Activity signIn = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ((TextView) signIn.findViewById(R.id.phone_number_view)).setText(phone);
        Host.idleFor(200);
        if (code == null || code.isEmpty()) {
            signIn.findViewById(R.id.send_code_button).performClick();
            Host.idleFor(150);
            Host.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !signIn.findViewById(R.id.send_code_button).isEnabled()
                            || signIn.findViewById(R.id.toast_content) != null;
                }
            });
            Host.idleFor(300);
            Host.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return picturesArrived(signIn.getWindow().getDecorView());
                }
            });
            show(signIn, "sent a code to " + phone + " (see the server's output); run again with -Dcode=<code>",
                    new File("target/app-signin.png"));
            return;
        }
        ((TextView) signIn.findViewById(R.id.verify_code_view)).setText(code);
        Host.idleFor(200);
        signIn.findViewById(R.id.submit).performClick();
        Host.idleFor(150);
        Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return signIn.isFinishing() || signIn.findViewById(R.id.toast_content) != null;
            }
        });
        Intent next = Shadows.shadowOf(signIn).getNextStartedActivity();
        if (next == null) {
            show(signIn, "did not sign in", null);
            return;
        }
        final Activity account = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        for (int i = 0; i < 20; i++) {
            Host.idleFor(100);
            Thread.sleep(100);
        }
        show(account, "signed in", new File("target/app-account.png"));
    }

    /** Whether every shown picture that was given an address has its image. */
    private static boolean picturesArrived(View view) {
        if (!view.isShown()) {
            return true;
        }
        if (view instanceof SimpleDraweeView) {
            SimpleDraweeView picture = (SimpleDraweeView) view;
            return picture.getController() == null || picture.getHierarchy().hasImage();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!picturesArrived(group.getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void show(Activity activity, String state, File png) throws Exception {
        System.out.println("[host] " + activity.getClass().getSimpleName() + " " + state + "; the screen shows:");
        for (String text : Host.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        if (png != null) {
            Host.savePng(activity, png);
            System.out.println("[host] screen saved to " + png.getAbsolutePath());
        }
    }
}
