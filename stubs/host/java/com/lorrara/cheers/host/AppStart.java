package com.lorrara.cheers.host;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The app's start under the Robolectric host (README: "Start the app"): starts the replacement
 * API server, launches the manifest's launcher activity through the real TruffleApplication,
 * waits for the first page, prints the texts the screen shows and saves target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = Host.startServer();
        System.out.println("[host] replacement API server at " + server.url());
        final Activity activity = Host.launch().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.deals);
        boolean loaded = Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 1 || activity.findViewById(R.id.retry_view) != null;
            }
        });
        Host.idleFor(1500);
        System.out.println("[host] " + activity.getClass().getSimpleName() + (loaded ? " loaded" : " did not load") + "; the screen shows:");
        for (String text : Host.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target/app-start.png");
        Host.savePng(activity, png);
        System.out.println("[host] screen saved to " + png.getAbsolutePath());
        server.stop();
    }
}
