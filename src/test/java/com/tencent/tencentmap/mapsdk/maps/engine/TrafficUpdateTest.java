/*
 * Checks that turning traffic on makes the engine fetch traffic for the area around the camera
 * from a local server and hold each answer's timestamp. It also checks that turning traffic off
 * clears what is held and leaves no refresh, and that failed, malformed or throwing downloads are
 * retried a minute later or dropped. setUp builds a fresh map pointed at a server of its own, and
 * each test moves the camera with moveCamera and toggles traffic. The tests then alternate running
 * the main looper (waitFor, ShadowLooper.idleMainLooper) with comparing held() against what the
 * server recorded.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.lorrara.cheers.host.Host;
import com.lorrara.cheers.stubserver.MapStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Live traffic through the engine as the map stand-in creates it (a MapSurfaceView initialised with
 * a MapOptions, gestures through MapGestureHandler), against the replacement traffic server. The
 * host does the GL thread's part: the surface is 1080 x 1920. The map's labels name the place
 * west of longitude 117 北京 and east of it 天津. The engine's package is instrumented so that
 * its clock (System.currentTimeMillis) is the looper's, which the tests move on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.tencentmap.mapsdk.maps.engine")
public class TrafficUpdateTest {
    /**
     * Latitude of every camera move; moveCamera turns it into 39500000 micro-degrees.
     */
    private static final double LAT = 39.5;
    /**
     * The loader's URL is static, so tearDown puts this one back rather than leaving it pointing
     * at a stopped server.
     */
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8090";

    private MapStubServer server;
    private MapSurfaceView view;
    private MapRenderer engine;

    @Before
    public void setUp() throws IOException {
        // The looper's clock starts near 0; a device's is far from it.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        server = MapStubServer.start(0);
        TrafficDataLoader.setServerUrl(server.url());
        engine = openMap(new DataDownloader());
    }

    @After
    public void tearDown() {
        // Traffic goes off first, which clears what is held and leaves no refresh scheduled,
        // before the engine is destroyed and the server stopped.
        engine.setTrafficEnabled(false);
        engine.onDestroy();
        TrafficDataLoader.setServerUrl(DEFAULT_SERVER);
        server.stop();
    }

    private MapRenderer openMap(DataDownloader downloader) {
        view = new MapSurfaceView(RuntimeEnvironment.getApplication());
        String dir = RuntimeEnvironment.getApplication().getFilesDir() + "/map";
        // All three engine paths are under the app's files dir. The label provider splits at
        // getPointY 117000000, so 116.7 (116700000) gives 北京 and exactly 117.0 gives 天津.
        view.initEngine(new MapOptions(new EngineInfo(dir + "/cfg", dir + "/data", dir + "/cache"), downloader,
                new LabelProvider() {
                    @Override
                    public String getLabel(GeoPoint point) {
                        return point.getPointY() < 117000000 ? "北京" : "天津";
                    }
                }, null));
        // The handler object is not kept; the drag in the gesture test reaches it only through
        // view.onTouchEvent.
        new MapGestureHandler(view.getMapHost());
        // The GL argument is null; only the 1080 x 1920 size is passed, so y 960 in touch() is the
        // middle row.
        view.onSurfaceChanged(null, 1080, 1920);
        return view.getMapRenderer();
    }

    /** Centres the camera on the longitude at the zoom, as TencentMap.moveCamera does. */
    private void moveCamera(double lng, int zoom) {
        int lat = (int) Math.round(LAT * 1E6);
        int lngE6 = (int) Math.round(lng * 1E6);
        // A zero-size rectangle centres on the point, e.g. (116700000, 39500000) for 116.7. The
        // scale is then 2^zoom: 4096 for zoom 12, 512 for zoom 9.
        engine.getMapController().fitBounds(new Rect(lngE6, lat, lngE6, lat), new Rect());
        engine.getMapController().setScale((float) Math.pow(2, zoom));
    }

    /** The timestamp of the city's traffic the engine holds, 0 for none. */
    private int held(String city) {
        return engine.getRenderEngine().getCityTrafficInfo(city).timeStamp;
    }

    private static void waitFor(Callable<Boolean> condition) {
        // Fails the test when Host.idleUntil gives up, instead of going on with the condition
        // false.
        assertTrue(Host.idleUntil(condition));
    }

    private Callable<Boolean> holds(final String city) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return held(city) != 0;
            }
        };
    }

    private Callable<Boolean> asked(final int requests) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // trafficCities keeps every request, repeats included, so this counts attempts;
                // the retry test expects 4 after three failed 全国 requests.
                return server.trafficCities().size() >= requests;
            }
        };
    }

    /** How far ahead of the main looper's clock its last message is, in ms. */
    private static long lastScheduledAhead() {
        // Positive while a message is posted for later; the retry tests look for about 60000 here.
        return ShadowLooper.shadowMainLooper().getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    private void touch(int action, float x, long time) {
        // downTime is always 0 and y always 960; only x and the event time vary.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, 960, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void trafficOnLoadsTheVisibleCitiesIntoTheEngine() {
        // At exactly 117.0 the centre is labelled 天津 and the visible area west of it 北京, so both
        // should be asked.
        moveCamera(117.0, 12);

        engine.setTrafficEnabled(true);

        waitFor(holds("北京"));
        waitFor(holds("天津"));
        // Sets ignore order and repeats, so this checks only which cities were asked.
        assertEquals(new HashSet<>(Arrays.asList("北京", "天津")), new HashSet<>(server.trafficCities()));
        // The engine must hold the timestamp the server last served for the city, not just any
        // non-zero value.
        assertEquals((int) server.lastTimestamp("北京"), held("北京"));
        assertEquals((int) server.lastTimestamp("天津"), held("天津"));
    }

    @Test
    public void belowZoom11TheNationwideTrafficIsAskedAndGesturesAskForNewlyVisibleCities() {
        // At zoom 9 the one expected request is the nationwide 全国, not per-city ones.
        moveCamera(116.7, 9);
        engine.setTrafficEnabled(true);
        waitFor(holds("全国"));
        assertEquals(Collections.singletonList("全国"), server.trafficCities());

        // Zoomed in over 北京 only: the camera change asks for it
        moveCamera(116.7, 12);
        engine.getMapController().onGestureAnimationEnd();
        waitFor(holds("北京"));
        // 天津 lies east of the view centred on 116.7 at zoom 12, so it must not have been asked
        // yet.
        assertFalse(server.trafficCities().contains("天津"));

        // Dragging the map 800 px to the west brings 天津 in from the east
        long time = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 900, time);
        for (int i = 1; i <= 8; i++) {
            // Eight moves of 100 px, 20 ms apart, take x from 900 to 100; the up comes at
            // time+1000, 840 ms after the last move.
            touch(MotionEvent.ACTION_MOVE, 900 - 100 * i, time + 20 * i);
        }
        touch(MotionEvent.ACTION_UP, 100, time + 1000);
        waitFor(holds("天津"));
    }

    @Test
    public void trafficOffClearsTheEngineAndStopsRefreshing() {
        moveCamera(117.0, 12);
        engine.setTrafficEnabled(true);
        waitFor(holds("北京"));
        waitFor(holds("天津"));

        engine.setTrafficEnabled(false);

        // Checked without running the looper, so switching off must clear the timestamps at once.
        assertEquals(0, held("北京"));
        assertEquals(0, held("天津"));
        // No refresh is left scheduled
        int requests = server.trafficCities().size();
        // Far longer than the one-minute retry wait seen in the other tests, so a refresh left
        // scheduled would show as a new request.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertEquals(requests, server.trafficCities().size());
    }

    @Test
    public void aFailedDownloadIsRetriedOnTheRetryTimersSchedule() throws InterruptedException {
        // Zoom 5, like zoom 9, makes 全国 the request; the first three answers fail.
        moveCamera(116.7, 5);
        server.failNext(3);

        engine.setTrafficEnabled(true);

        // The loader tries three times, then waits a minute
        waitFor(asked(3));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Leaves room for the 50 ms looper steps waitFor runs after the retry is posted.
                return lastScheduledAhead() >= 59000;
            }
        });
        // 50 s of looper time, short of the minute, plus real time for any work off the looper:
        // still three requests and nothing held.
        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS);
        Thread.sleep(200);
        assertEquals(3, server.trafficCities().size());
        assertEquals(0, held("全国"));
        // 10 s more passes the minute, so the fourth request is made and this time succeeds.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        waitFor(holds("全国"));
        assertEquals(4, server.trafficCities().size());
        assertEquals((int) server.lastTimestamp("全国"), held("全国"));
    }

    @Test
    public void aShortAnswerOrOneNotMarkedOkIsNotHandedToTheEngine() throws InterruptedException {
        // Seven bytes with status 0, and a long answer with status 1
        server.setTraffic("北京", new byte[] {1, 0, 1, 2, 3, 4, 5});
        // ByteBuffer is big-endian, so reverseBytes(5) lays 5 down in little-endian order; the
        // last 6 of the 12 bytes stay zero.
        server.setTraffic("天津", ByteBuffer.allocate(12).put((byte) 1).put((byte) 1).putInt(Integer.reverseBytes(5)).array());
        moveCamera(117.0, 12);

        engine.setTrafficEnabled(true);

        waitFor(asked(2));
        // Real time for work off the main looper, then looper time to handle what it posted,
        // before checking nothing was stored.
        Thread.sleep(300);
        Host.idleFor(100);
        assertEquals(0, held("北京"));
        assertEquals(0, held("天津"));
    }

    @Test
    public void anUpdateThatThrowsHasItsRetryScheduledByTheController() {
        // The engine from setUp is destroyed here; tearDown destroys the replacement.
        engine.onDestroy();
        engine = openMap(new DataDownloader() {
            @Override
            public byte[] download(String url) {
                throw new SecurityException("no network permission");
            }
        });
        moveCamera(116.7, 5);
        Host.idleFor(100);

        engine.setTrafficEnabled(true);

        // The retry is on the RetryTimer a minute ahead as soon as the failed update reports it,
        // without the main looper having run the task's end
        long end = System.currentTimeMillis() + 5000;
        // Spins without running the looper, for at most 5 s by currentTimeMillis, so the retry
        // must be posted by the failing update itself.
        while (lastScheduledAhead() < 59000 && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        // Exactly 60000, since the looper has not moved since the retry was posted.
        assertEquals(60000, lastScheduledAhead());
    }
}
