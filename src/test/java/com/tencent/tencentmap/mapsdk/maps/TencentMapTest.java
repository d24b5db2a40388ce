package com.tencent.tencentmap.mapsdk.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.lorrara.cheers.host.HostGl;
import com.tencent.map.lib.gl.ScreenSize;
import com.tencent.tencentmap.mapsdk.maps.engine.ElementManager;
import com.tencent.tencentmap.mapsdk.maps.engine.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.engine.MapSurfaceView;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/** The map stand-in joined to the project's map engine, used as the deal detail's map uses it. */
@RunWith(RobolectricTestRunner.class)
public class TencentMapTest {
    private ActivityController<FragmentActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ScreenSize.width = ScreenSize.height = ScreenSize.centerX = ScreenSize.centerY = 0;
        ScreenSize.minX = ScreenSize.maxX = ScreenSize.minY = ScreenSize.maxY = 0;
    }

    @Test
    public void theMarkerAndTheCameraGoIntoTheEngineTheFragmentShows() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SupportMapFragment fragment = new SupportMapFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        MapSurfaceView view = (MapSurfaceView) fragment.getView();
        TencentMap map = fragment.getMap();

        LatLng vendor = new LatLng(39.927346, 116.432794);
        map.setMapType(1);
        Marker marker = map.addMarker(new MarkerOptions(vendor).title("北京市朝阳区建国路39号"));
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(vendor, 16.0F, 0, 0)));
        new HostGl(360, 640).start(view);

        assertEquals(Math.pow(2, 16), view.getMapController().getScale(), 1);
        GeoPoint centre = view.getCamera().fromScreenLocation(180, 320);
        assertEquals(39927346, centre.getPointX(), 2);
        assertEquals(116432794, centre.getPointY(), 2);
        Field elements = ElementManager.class.getDeclaredField("elements");
        elements.setAccessible(true);
        assertTrue(((List<?>) elements.get(view.getMapHost().getElementManager())).contains(marker));
    }
}
