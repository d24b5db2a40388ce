/*
 * Robolectric tests of the map engine behind SupportMapFragment. setUp adds the fragment to an
 * activity, takes its MapSurfaceView, centres the camera on LAT/LNG at zoom 16, and starts HostGl
 * on the view with a 360 x 640 surface. Frames are drawn only when a test calls onDrawFrame or
 * host.drawRequested. touch() builds MotionEvents and first advances the main looper, so gesture
 * timing such as double taps and flings sees real gaps. Engine state is read through reflection
 * from the JNI object in the engine's private jni field.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.lorrara.cheers.host.HostGl;
import com.lorrara.cheers.host.ShadowGLSurfaceViewFrames;
import com.tencent.map.lib.gl.JNI;
import com.tencent.map.lib.gl.ScreenSize;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * The map engine as the map stand-in creates it: a SupportMapFragment in an activity shows a
 * MapSurfaceView, and the camera is moved to a vendor at zoom 16 as the deal map does. The host
 * does the GL thread's part: a 360 x 640 surface, and frames drawn on request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLSurfaceViewFrames.class)
public class MapEngineTest {
    /**
     * Degrees; GeoPoint holds microdegrees with the latitude in getPointX, so LAT * 1E6 is
     * comparable to it.
     */
    private static final double LAT = 39.927346;
    private static final double LNG = 116.432794;

    /**
     * host.gl is the GL10 handed to every onDrawFrame call.
     */
    private final HostGl host = new HostGl(360, 640);
    private ActivityController<FragmentActivity> controller;
    private SupportMapFragment fragment;
    private MapSurfaceView view;
    /**
     * Kept between calls, because every event of one gesture must carry the time of its
     * ACTION_DOWN.
     */
    private long downTime;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = new SupportMapFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        view = (MapSurfaceView) fragment.getView();
        fragment.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(LAT, LNG), 16, 0, 0)));
        host.start(view);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // ScreenSize's fields are static and outlive the view, so they are zeroed for the next
        // test.
        ScreenSize.width = ScreenSize.height = ScreenSize.centerX = ScreenSize.centerY = 0;
        ScreenSize.minX = ScreenSize.maxX = ScreenSize.minY = ScreenSize.maxY = 0;
    }

    /** The renderer stand-in behind the view's engine, to read the state the engine handed it. */
    private JNI jni() throws Exception {
        // jni is private in MapEngine, so it is read by reflection from the view's render engine.
        Field field = MapEngine.class.getDeclaredField("jni");
        field.setAccessible(true);
        return (JNI) field.get(view.getMapRenderer().getRenderEngine());
    }

    private ShadowGLSurfaceViewFrames frames() {
        return Shadow.extract(view);
    }

    private GeoPoint geoAt(float x, float y) {
        return view.getCamera().fromScreenLocation(x, y);
    }

    /** Sends a touch of the given pointers (x, y pairs) into the view, after the clock moved on. */
    private void touch(int action, long afterMillis, float... xy) {
        // Idling the main looper advances SystemClock, so event times differ by afterMillis and
        // delayed gesture messages run.
        ShadowLooper.idleMainLooper(afterMillis, TimeUnit.MILLISECONDS);
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        // Each x, y pair is one pointer; an odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the index, so the second pair is always pointer 1 across a
            // gesture.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Uses the multi-pointer form of obtain with no meta or button state, precision 1, device
        // 0, no edge flags, a touchscreen source and no flags.
        MotionEvent event = MotionEvent.obtain(downTime, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int second(int action) {
        // Puts pointer index 1 into the action, so second(ACTION_POINTER_DOWN) reports the second
        // finger going down.
        return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    /** A quick one-finger swipe to the right along y = 320, ending in a fling. */
    private void swipeRight() {
        // Down at x 100, then moves to 125, 150, 175 and 200, 10 ms apart, and up at 200: 100 px
        // in 40 ms, fast enough to end in a fling.
        touch(MotionEvent.ACTION_DOWN, 0, 100, 320);
        for (int x = 125; x <= 200; x += 25) {
            touch(MotionEvent.ACTION_MOVE, 10, x, 320);
        }
        touch(MotionEvent.ACTION_UP, 10, 200, 320);
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, 0, x, y);
        // 50 ms between down and up keeps the gesture a tap.
        touch(MotionEvent.ACTION_UP, 50, x, y);
    }

    /**
     * Logs each draw and tap; takesTaps decides whether the tap stops there.
     */
    private static Layer layer(final String name, final boolean takesTaps, final List<String> log) {
        return new Layer() {
            @Override
            public void drawBaseLayers(LineBuilder builder, MapCamera camera) {
                log.add(name);
            }

            @Override
            public boolean dispatchTouch(MapCamera camera, float x, float y) {
                log.add(name + " tap");
                return takesTaps;
            }
        };
    }

    /**
     * Records the name and GL10 on each draw; z is the layer's z order.
     */
    private static GlLayer glLayer(final String name, final float z, final List<String> log, final List<GL10> gls) {
        return new GlLayer() {
            @Override
            public void draw(GL10 gl) {
                log.add(name);
                gls.add(gl);
            }

            @Override
            public float getZOrder() {
                return z;
            }
        };
    }

    @Test
    public void theEngineStartsOnItsSurfaceAndEachFrameDrawsTheMapThenGlLayersThenElements() throws Exception {
        JNI jni = jni();
        assertTrue(jni.configPath, jni.configPath.endsWith("/map/cfg"));
        assertTrue(view.getMapRenderer().getGlBuffer().initialised);
        assertEquals(360, jni.viewportWidth);
        assertEquals(640, jni.viewportHeight);
        // Texture cache sized from the surface: 360 * 640 * 80 = 18,432,000.
        assertEquals(360 * 640 * 80, jni.textureCacheSize);

        List<String> drawn = new ArrayList<>();
        List<GL10> gls = new ArrayList<>();
        // The upper layer is added first, yet lower (z 1) draws before upper (z 2), so GL layers
        // go by z order, not insertion; the element draws after both.
        view.addGlLayer(glLayer("upper gl", 2, drawn, gls));
        view.addGlLayer(glLayer("lower gl", 1, drawn, gls));
        view.getMapHost().getElementManager().addElement(layer("element", false, drawn));
        int before = jni.framesDrawn;
        view.onDrawFrame(host.gl);

        assertEquals(before + 1, jni.framesDrawn);
        assertArrayEquals(view.getMapModel().getRenderParams(), jni.mapParam);
        assertEquals(Arrays.asList("lower gl", "upper gl", "element"), drawn);
        assertSame(host.gl, gls.get(0));
    }

    @Test
    public void aDragScrollsTheMapAndItsFlingGoesOnUntilATouchStopsIt() throws Exception {
        // Screen centre: half of 360 by half of 640.
        GeoPoint centre = geoAt(180, 320);
        swipeRight();
        // The drag itself moved the map with the finger, 100 pixels.
        assertEquals(280, view.getCamera().toScreenLocation(centre).x, 1);

        // Clears the frame requests the swipe made, so only this one frame moves the fling on.
        frames().takeRequests();
        view.onDrawFrame(host.gl);
        float flung = view.getCamera().toScreenLocation(centre).x;
        assertTrue("fling " + flung, flung > 281);
        // A finger going down stops the fling, so the next frame leaves the point where it was.
        touch(MotionEvent.ACTION_DOWN, 0, 180, 320);
        view.onDrawFrame(host.gl);
        assertEquals(flung, view.getCamera().toScreenLocation(centre).x, 0.01f);
        touch(MotionEvent.ACTION_UP, 50, 180, 320);

        swipeRight();
        float start = view.getCamera().toScreenLocation(centre).x;
        // Draws frames for as long as the view keeps asking and returns their count; more than
        // five, a move of over 20 px, and one extra frame that moves nothing show the fling ran
        // and then ended.
        assertTrue(host.drawRequested(view, view) > 5);
        float end = view.getCamera().toScreenLocation(centre).x;
        assertTrue("fling " + start + " -> " + end, end > start + 20);
        view.onDrawFrame(host.gl);
        assertEquals(end, view.getCamera().toScreenLocation(centre).x, 0.01f);
    }

    @Test
    public void aDoubleTapZoomsInAtItAndATwoFingerTapZoomsOut() {
        GeoPoint tapped = geoAt(100, 200);
        // A tap, then a second down 100 ms later, is a double tap: the scale goes from 2^16 to
        // 2^17, one zoom level, and the tapped point stays under the finger.
        tap(100, 200);
        touch(MotionEvent.ACTION_DOWN, 100, 100, 200);
        touch(MotionEvent.ACTION_UP, 50, 100, 200);
        assertEquals(Math.pow(2, 17), view.getMapController().getScale(), 1);
        PointF stays = view.getCamera().toScreenLocation(tapped);
        assertEquals(100, stays.x, 1);
        assertEquals(200, stays.y, 1);

        // 500 ms keeps the next touch from joining the double tap.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Fingers at x 130 and 230, held together for 50 ms and lifted, make a two-finger tap that
        // zooms back out to 2^16.
        touch(MotionEvent.ACTION_DOWN, 0, 130, 320);
        touch(second(MotionEvent.ACTION_POINTER_DOWN), 10, 130, 320, 230, 320);
        touch(second(MotionEvent.ACTION_POINTER_UP), 50, 130, 320, 230, 320);
        touch(MotionEvent.ACTION_UP, 10, 130, 320);
        assertEquals(Math.pow(2, 16), view.getMapController().getScale(), 1);
    }

    @Test
    public void twoFingersScaleTheMapByTheirSpreadAndTurnItAboutTheirMiddle() {
        GeoPoint middle = geoAt(120, 200);
        // Fingers 100 px apart around (120, 200) spread to 200 px apart, doubling the scale from
        // 2^16 to 2^17.
        touch(MotionEvent.ACTION_DOWN, 0, 70, 200);
        touch(second(MotionEvent.ACTION_POINTER_DOWN), 10, 70, 200, 170, 200);
        touch(MotionEvent.ACTION_MOVE, 10, 20, 200, 220, 200);
        assertEquals(Math.pow(2, 17), view.getMapController().getScale(), 1);

        // Both fingers stay 100 px from the middle and turn in 10 degree steps to 30; at 30, 100
        // cos 30 ≈ 86.6 and 100 sin 30 = 50, giving the lifts at (33.4, 150) and (206.6, 250).
        for (int degrees = 10; degrees <= 30; degrees += 10) {
            float dx = (float) (100 * Math.cos(Math.toRadians(degrees)));
            float dy = (float) (100 * Math.sin(Math.toRadians(degrees)));
            touch(MotionEvent.ACTION_MOVE, 10, 120 - dx, 200 - dy, 120 + dx, 200 + dy);
        }
        touch(second(MotionEvent.ACTION_POINTER_UP), 10, 120 - 86.6f, 150, 120 + 86.6f, 250);
        touch(MotionEvent.ACTION_UP, 10, 33.4f, 150);

        // Turning at a fixed spread rotates by 30 degrees, leaves the scale at 2^17, and keeps the
        // middle in place.
        assertEquals(30, view.getMapModel().getRotation(), 0.01f);
        assertEquals(Math.pow(2, 17), view.getMapController().getScale(), 1);
        PointF stays = view.getCamera().toScreenLocation(middle);
        assertEquals(120, stays.x, 1);
        assertEquals(200, stays.y, 1);
    }

    @Test
    public void aTapGoesToTheLayersLastAddedFirstUntilOneTakesIt() {
        List<String> log = new ArrayList<>();
        ElementManager elements = view.getMapHost().getElementManager();
        // The first layer takes taps and the second does not, so the second, added last, is asked
        // first and passes the tap on.
        elements.addElement(layer("first", true, log));
        elements.addElement(layer("second", false, log));

        tap(100, 100);
        // The tap reaches the layers only once the looper has run on past it.
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("second tap", "first tap"), log);
    }

    @Test
    public void aLineIsBuiltOnceThroughLineBuilderWithItsStyledParts() throws Exception {
        ArrayList<GeoPoint> points = new ArrayList<>(Arrays.asList(
                new GeoPoint(39900000, 116400000), new GeoPoint(39910000, 116410000), new GeoPoint(39920000, 116420000)));
        // Width 6 and type 1 show up on the built line; the two int arrays end up as its two tags.
        view.getMapHost().getElementManager().addElement(new LineOptions(points, new int[]{0, 1}, new int[]{2, 3}, 6, 1));
        view.onDrawFrame(host.gl);
        // Two frames but one line below, so the line is built once, not on every frame.
        view.onDrawFrame(host.gl);

        JNI jni = jni();
        assertEquals(1, jni.lines.size());
        JNI.Line line = jni.lines.values().iterator().next();
        assertEquals(6, line.width, 0);
        assertEquals(1, line.type);
        for (int i = 0; i < 3; i++) {
            // CoordUtil.convert maps the engine's x, y back to a GeoPoint, within 2 microdegrees.
            GeoPoint back = CoordUtil.convert(line.x[i], line.y[i]);
            assertEquals(points.get(i).getPointX(), back.getPointX(), 2);
            assertEquals(points.get(i).getPointY(), back.getPointY(), 2);
        }
        assertEquals(2, line.tags.length);
        int[][] parts = {{0, 1, 2}, {1, 2, 3}};
        for (int i = 0; i < 2; i++) {
            // Each tag packs three ints, read back in ByteBuffer's default big-endian order.
            ByteBuffer tag = ByteBuffer.wrap(line.tags[i]);
            assertArrayEquals(parts[i], new int[]{tag.getInt(), tag.getInt(), tag.getInt()});
        }
    }

    @Test
    public void screenAndGeoPositionsConvertBothWaysWithTheLatitudeFirst() {
        // (20, 600) is near the lower left, so its latitude and longitude are both below the
        // vendor's.
        GeoPoint corner = geoAt(20, 600);
        // South-west of the vendor, who is at the centre.
        assertTrue(corner.toString(), corner.getPointX() > 39900000 && corner.getPointX() < (int) (LAT * 1E6));
        assertTrue(corner.toString(), corner.getPointY() > 116400000 && corner.getPointY() < (int) (LNG * 1E6));

        PointF back = view.getCamera().toScreenLocation(corner);
        assertEquals(20, back.x, 0.5f);
        assertEquals(600, back.y, 0.5f);
        // The model's projection agrees with the camera to within 1 px.
        Point model = ScreenProjection.toScreenPoint(view.getMapModel(), corner);
        assertEquals(20, model.x, 1);
        assertEquals(600, model.y, 1);
    }

    @Test
    public void pausingStopsAFlingAndThePollForFramesAndResumingBringsThePollBack() throws Exception {
        GeoPoint centre = geoAt(180, 320);
        swipeRight();
        view.onDrawFrame(host.gl);
        // Pausing during the fling stops it: a frame drawn after the pause no longer moves the
        // point.
        controller.pause();
        float paused = view.getCamera().toScreenLocation(centre).x;
        view.onDrawFrame(host.gl);
        assertEquals(paused, view.getCamera().toScreenLocation(centre).x, 0.01f);

        // A data block arriving makes the native engine need a frame; the poll asks for it.
        view.getMapRenderer().getRenderEngine().writeDataBlock("block", new byte[]{1});
        // Clears earlier requests, so the 300 ms sleep shows the poll asks for nothing while
        // paused.
        frames().takeRequests();
        Thread.sleep(300);
        assertEquals(0, frames().takeRequests());

        controller.resume();
        // Resuming asks for a frame at once; the loop then waits up to 2 seconds for the poll to
        // ask again.
        assertTrue(frames().takeRequests() > 0);
        long end = System.currentTimeMillis() + 2000;
        while (frames().takeRequests() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(System.currentTimeMillis() < end);
    }

    @Test
    public void streetRoadsHiddenOnPauseAreShownAgainOnResume() throws Exception {
        final List<String> calls = new ArrayList<>();
        Field field = MapEngine.class.getDeclaredField("jni");
        field.setAccessible(true);
        // Swaps in a JNI that records only the street-road calls: pausing hides them, resuming
        // shows them, in that order.
        field.set(view.getMapRenderer().getRenderEngine(), new JNI() {
            @Override
            public synchronized void nativeShowStreetRoad(long handle) {
                calls.add("show");
            }

            @Override
            public synchronized void nativeHideStreetRoad(long handle) {
                calls.add("hide");
            }
        });
        controller.pause();
        controller.resume();
        assertEquals(Arrays.asList("hide", "show"), calls);
    }

    @Test
    public void removingTheMapDestroysItsEngine() throws Exception {
        JNI jni = jni();
        // Removing the fragment detaches the view; the engine handle is then 0, geoAt gives an
        // empty GeoPoint, and onDrawFrame draws nothing.
        controller.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(view.isAttachedToWindow());

        assertEquals(0, jni.engineHandle);
        assertEquals(new GeoPoint(), geoAt(180, 320));
        int frames = jni.framesDrawn;
        view.onDrawFrame(host.gl);
        assertEquals(frames, jni.framesDrawn);
    }
}
