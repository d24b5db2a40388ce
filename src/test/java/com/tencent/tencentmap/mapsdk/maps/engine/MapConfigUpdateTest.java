/*
 * Robolectric tests of MapConfigManager's daily config update. setUp waits for leftover
 * UpdateThreads, clears the MapConfigManager and MapConfigStore singletons by reflection, and
 * points the manager at a MapStubServer. Stored versions and the last update time are read back
 * from SharedPreferences, and the files from the app's mapconfig directory. update() runs
 * checkAndUpdate and joins the update threads, so the server's request log (name, version held,
 * check or fetch) is complete when a test reads it.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.lorrara.cheers.stubserver.MapStubServer;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/**
 * The daily map-config update against the replacement config server, which holds mapcfg
 * version 3 and the three POI icons version 2. Each test starts as a fresh app start: the
 * update's singletons are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class MapConfigUpdateTest {
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;
    /**
     * Restored in tearDown so later tests see the manager's default server url.
     */
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8090";

    private MapStubServer server;
    private Context app;
    private SharedPreferences store;
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Joining before the reset keeps a thread from an earlier test from writing into this
        // test's store afterwards.
        joinUpdates();
        freshStart();
        server = MapStubServer.start(0);
        // Set before any getInstance call, so every request in the test goes to this server.
        MapConfigManager.setServerUrl(server.url());
        app = RuntimeEnvironment.getApplication();
        store = app.getSharedPreferences("tencentmap_config", Context.MODE_PRIVATE);
        dir = new File(app.getFilesDir(), "mapconfig");
    }

    @After
    public void tearDown() throws Exception {
        joinUpdates();
        freshStart();
        MapConfigManager.setServerUrl(DEFAULT_SERVER);
        server.stop();
    }

    /** Drops the update's singletons, as when the app starts again. */
    private static void freshStart() throws Exception {
        // Nulling each static instance field makes the next getInstance build new objects, as a
        // new app start would.
        for (Class<?> type : Arrays.asList(MapConfigManager.class, MapConfigStore.class)) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Waits for the update threads running to end. */
    private static void joinUpdates() throws InterruptedException {
        // Checks every live thread and joins each UpdateThread for up to 10 seconds; one that
        // outlives that is left running.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof UpdateThread)
                thread.join(10000);
        }
    }

    private void update() throws InterruptedException {
        // checkAndUpdate does its work on UpdateThreads, so joining them makes the files,
        // preferences and server log final before any assertion.
        MapConfigManager.getInstance(app).checkAndUpdate();
        joinUpdates();
    }

    private byte[] file(String name) throws IOException {
        return Files.readAllBytes(new File(dir, name).toPath());
    }

    @Test
    public void creatingAMapFetchesEveryNewerConfigFileAndStoresItsVersion() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only adding a SupportMapFragment starts the update here; checkAndUpdate is never called
        // directly.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SupportMapFragment()).commitNow();
        joinUpdates();

        // Each file is first checked, then fetched, with the version held (none yet)
        assertEquals(Arrays.asList("mapcfg -1 0", "mapcfg -1 1", "poi_icon -1 0", "poi_icon -1 1",
                "poi_icon_nav -1 0", "poi_icon_nav -1 1", "poi_icon_sat -1 0", "poi_icon_sat -1 1"), server.confItems());
        assertArrayEquals(server.confContent("mapcfg"), file("mapconfig.dat"));
        assertArrayEquals(server.confContent("poi_icon"), file("poi_icon.png"));
        // The nav icon is saved as poi_icon_navi.png, not under its request name.
        assertArrayEquals(server.confContent("poi_icon_nav"), file("poi_icon_navi.png"));
        assertArrayEquals(server.confContent("poi_icon_sat"), file("poi_icon_sat.png"));
        assertEquals(3, store.getInt("map_conf_version", -1));
        assertEquals(2, store.getInt("poi_icon_version", -1));
        assertEquals(2, store.getInt("poi_icon_nav_version", -1));
        assertEquals(2, store.getInt("poi_icon_sat_version", -1));
        // The last update time is now about the present.
        assertTrue(System.currentTimeMillis() - store.getLong("last_update_time", 0) < DAY);
    }

    @Test
    public void theUpdateRunsOnceADayAskingWithTheVersionsHeld() throws Exception {
        // Half a day after the last update, the whole update is skipped and the server sees no
        // request.
        store.edit().putLong("last_update_time", System.currentTimeMillis() - DAY / 2)
                .putInt("map_conf_version", 3).putInt("poi_icon_version", 1)
                .putInt("poi_icon_nav_version", 2).putInt("poi_icon_sat_version", 2).commit();

        update();
        assertEquals(Collections.emptyList(), server.confItems());

        // A day after the last update: only the POI icons, held at version 1, are fetched
        long lastUpdate = System.currentTimeMillis() - DAY - 1;
        // One millisecond past a day; freshStart makes the manager start over, as the next app
        // start would.
        store.edit().putLong("last_update_time", lastUpdate).commit();
        freshStart();
        update();
        // Every file is checked with the version held, but only poi_icon, held at 1 while the
        // server has 2, is fetched; the others already match.
        assertEquals(Arrays.asList("mapcfg 3 0", "poi_icon 1 0", "poi_icon 1 1", "poi_icon_nav 2 0", "poi_icon_sat 2 0"),
                server.confItems());
        assertEquals(2, store.getInt("poi_icon_version", -1));
        assertArrayEquals(server.confContent("poi_icon"), file("poi_icon.png"));
        // The nav icon was already current, so it was never fetched or written.
        assertFalse(new File(dir, "poi_icon_navi.png").exists());
        assertTrue(store.getLong("last_update_time", 0) > lastUpdate);
    }

    @Test
    public void aFileWithABadMd5IsNotSavedAndIsFetchedAgainForTheNextMap() throws Exception {
        // The next nav icon response carries an md5 that does not match its content.
        server.badMd5Next("poi_icon_nav");

        update();

        // The file is not written and its version stays unset, while the other files are stored;
        // last_update_time stays 0, so the day's update counts as not done.
        assertFalse(new File(dir, "poi_icon_navi.png").exists());
        assertEquals(-1, store.getInt("poi_icon_nav_version", -1));
        assertEquals(2, store.getInt("poi_icon_sat_version", -1));
        assertEquals(0, store.getLong("last_update_time", 0));

        // The next map asks again
        update();
        // The first run logged 8 entries, a check and a fetch for each of four files, so entries 8
        // to 12 are the second run. Only the nav icon, still at -1, is fetched again.
        assertEquals(Arrays.asList("mapcfg 3 0", "poi_icon 2 0", "poi_icon_nav -1 0", "poi_icon_nav -1 1", "poi_icon_sat 2 0"),
                server.confItems().subList(8, 13));
        assertArrayEquals(server.confContent("poi_icon_nav"), file("poi_icon_navi.png"));
        assertEquals(2, store.getInt("poi_icon_nav_version", -1));
        assertTrue(store.getLong("last_update_time", 0) > 0);
    }
}
