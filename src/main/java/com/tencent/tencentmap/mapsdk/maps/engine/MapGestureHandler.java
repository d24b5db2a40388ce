/*
 * Turns gestures from the map view into camera changes on the map controller, with each gesture
 * gated by a flag in GestureSettings. The constructor registers the handler as a listener, and
 * setGestureSettings unregisters it when gestures are disabled and registers it otherwise. Scroll
 * velocities start a FlingAnimation command. The flinging flag, shared with that animation, blocks
 * a second fling until the animation ends or a finger lifts. Quick zoom stores the current scale
 * in onQuickZoomStart, and onQuickZoom scales from it. Single taps are passed to the element
 * manager.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.PointF;

import com.tencent.map.lib.gl.ScreenSize;

public class MapGestureHandler extends NoOpGestureListener {

	/**
	 * Piecewise-linear factor: level 0 gives 0.2, level 5 gives 1.0 and level 10 gives 5.0. For
	 * example, level 2.5 gives 0.2 + 0.4 = 0.6, and level 7.5 gives 1 + 2 = 3.0.
	 */
	private static float zoomCurve(float level)
	{
		float factor;
		if (level < 5F)
			factor = 0.2F + (0.8F * level) / 5F;
		else
			factor = 1.0F + (4F * (level - 5F)) / 5F;
		return factor;
	}

    public MapGestureHandler(MapHost mapHost)
    {
        flinging = false;
        engine = mapHost;
        engine.getMapView().addGestureListener(this);
        gestureSettings = new GestureSettings();
    }

    private void startFling(float velocityX, float velocityY)
    {
        if (flinging)
            return;
        float x,y;
		// The larger speed is cast to long and shifted right by 3, which divides it by 8. For
		// example, 2400 gives 300 ms, which the 512 ms floor below then raises.
		long duration = (long)Math.max(Math.abs(velocityX), Math.abs(velocityY)) >> 3;

		// Each component is divided by 128 by default, by 1000 when both components are below
		// 1000, and by 500 when both are below 500. For example, (800, 300) gives (0.8, 0.3), and
		// (2560, 0) gives (20, 0).
		x = velocityX / 128f;
		y = velocityY / 128f;
		if ((Math.abs(velocityX) < 500f) && (Math.abs(velocityY) < 500f))
			x = velocityX / 500f;
		else if ((Math.abs(velocityX) < 1000f) && (Math.abs(velocityY) < 1000f))
			x = velocityX / 1000f;
		if ((Math.abs(velocityX) < 500f) && (Math.abs(velocityY) < 500f))
			y = velocityY / 500f;
		else if ((Math.abs(velocityX) < 1000f) && (Math.abs(velocityY) < 1000f))
			y = velocityY / 1000f;

		long flingDuration = Math.max(512L, duration);
		PointF flingVelocity = new PointF(x, y);
		// A zero vector has nothing to animate, so the method returns before the flag is set.
		if ((flingVelocity.x == 0.0F) && (flingVelocity.y == 0.0F))
			return;
		long startTime = System.currentTimeMillis();
		// The flag is set before the command is queued, and FlingAnimation clears it through its
		// handler reference.
		flinging = true;
		FlingAnimation animation=new FlingAnimation(this, 3, new double[] { 0, 0 }, startTime, flingDuration, flingVelocity);
		engine.getMapController().addCommand(animation);
    }

    private boolean tapAt(float x, float y)
    {
        ElementManager elementMgr = engine.getElementManager();
        MapCamera camera = engine.getCamera();
        return elementMgr.onSingleTap(camera, x, y);
    }

    public void setGestureSettings(GestureSettings settings)
    {
        gestureSettings = settings;
        if (gestureSettings.isGesturesDisabled())
            engine.getMapView().removeGestureListener(this);
        else
            engine.getMapView().addGestureListener(this);
    }

    @Override
    public boolean onDown()
    {
        // A touch-down stops any running animation and passes the controller a DownCallback.
        if(gestureSettings.isStopOnDownEnabled()) {
            MapContext mapCtl = engine.getMapController();
            DownCallback downCb=new DownCallback(this, mapCtl);
            mapCtl.stopAnimation(downCb);
        }
        return false;
    }

    @Override
    public boolean onMove(float x, float y)
    {
        if(gestureSettings.isScrollEnabled()) {
            MapContext mapCtl = engine.getMapController();
            mapCtl.scrollBy(x, y);
        }
        return false;
    }

    @Override
    public boolean onFlingEnd(float vX, float vY)
    {
        // Ends a fling still in progress and clears the flag, so the next scroll can start a new
        // one.
        if (flinging) {
            engine.getMapController().stopFling();
            flinging = false;
        }
        return false;
    }

    @Override
    public boolean onLongPress()
    {
        return false;
    }

    @Override
    public boolean onMoveEnd(float x, float y)
    {
        return false;
    }

    @Override
    public boolean onSingleTap(float x, float y)
    {
        MapLog.debug("onSingleTap");
        boolean flag;
        if(gestureSettings.isTapEnabled())
            flag = tapAt(x, y);
        else
            flag = false;
        return flag;
    }


    @Override
    public boolean onRotate(PointF p1, PointF p2, float angle)
    {
        if(gestureSettings.isRotateEnabled() && engine.getMapController().isTransformEnabled())
            engine.getMapController().rotate(angle, p1.x, p1.y, p2.x, p2.y);
        return false;
    }

    @Override
    public boolean onQuickZoomStart(float x, float y)
    {
        if(gestureSettings.isZoomEnabled())
            zoomBase = engine.getMapController().getScale();
        return false;
    }

    @Override
    public boolean onPinch(PointF p1, PointF p2,
                           double previousDistance, double distance)
    {
        if(gestureSettings.isPinchEnabled()) {
            MapContext mapCtl = engine.getMapController();
            PinchCallback pinCb=new PinchCallback(this, mapCtl);
            // Scales by the ratio of finger distances. For example, fingers moving from 200 to 300
            // apart give a factor of 1.5.
            mapCtl.scaleBy(distance / previousDistance, p1.x, p1.y, p2.x, p2.y, pinCb);
        }
        return false;
    }

    @Override
    public boolean onScale(float value)
    {
        boolean b;
        b = false;
        if(gestureSettings.isScaleEnabled() && engine.getMapController().isTransformEnabled()){
            // Zooms by a quarter of the value. For example, a value of 4 zooms by 1.0.
            engine.getMapController().zoomBy(2.0F * (value / 8F));
            b = true;
        }
        return b;
    }

    @Override
    public boolean onScroll(float x, float y)
    {
        // The scroll arguments are used as fling velocities, not as distances.
        if(gestureSettings.isScrollEnabled())
            startFling(x, y);
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y)
    {
        if(gestureSettings.isZoomEnabled()) {
            MapContext mapCtl = engine.getMapController();
            TapCallback tapCb = new TapCallback(this, mapCtl);
            // With zoom-at-center set, the double tap zooms about the view centre and the tap
            // point is ignored.
            if(gestureSettings.isZoomAtCenter())
                mapCtl.zoomIn(tapCb);
            else
                mapCtl.zoomInAt(x, y, tapCb);
        }
        return false;
    }

    @Override
    public boolean onQuickZoomEnd(float x, float y)
    {
        return false;
    }

    @Override
    public boolean onQuickZoom(float x, float y)
    {
        if(gestureSettings.isZoomEnabled()) {
            // y = 0 gives 10, so the factor is 5.0. y = height gives 0, so the factor is 0.2.
            // Mid-screen gives 1.0. zoomBase is the scale recorded in onQuickZoomStart.
            float level = (1.0F - (y / ScreenSize.height)) * 10F;
            engine.getMapController().setScale(zoomBase * zoomCurve(level));
        }
        // Unlike the other handlers, this one returns true even when zoom is disabled.
        return true;
    }

    @Override
    public boolean onUp()
    {
        if (flinging){
            engine.getMapController().stopFling();
            flinging = false;
        }
        return false;
    }

    @Override
    public boolean onZoomEnd(float scaleFactor, float angle)
    {
        return false;
    }

    private MapHost engine;
    /**
     * Package-private so that FlingAnimation can clear it when it finishes.
     */
    boolean flinging;
    private GestureSettings gestureSettings;
    /**
     * Scale stored at quick-zoom start, which every quick-zoom step multiplies by zoomCurve.
     */
    private float zoomBase;
}
