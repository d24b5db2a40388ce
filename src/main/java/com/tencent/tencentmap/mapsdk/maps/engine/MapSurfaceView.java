package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.tencent.map.lib.gl.GlContext;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MapSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer, RenderView {
    private DataVersionStore overlayManager;
    private MapEngine2 mapEngine;
    private boolean useGlLifecycle;
    private TouchHandler touchHandler;

    public MapSurfaceView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        touchHandler = new TouchHandler(getContext().getApplicationContext());
        mapEngine = new MapEngine2(getContext().getApplicationContext(), this);
        overlayManager = new DataVersionStore(mapEngine);
        useGlLifecycle = CompatUtil.applyGlSettings(this, true);
    }

    @Override
    public void requestRedraw() {
        if (getVisibility() == VISIBLE) {
            requestRender();
        }
    }

    public void refreshLayer(MapElement model) {
        if (mapEngine.initEngine(model)) {
            mapEngine.getMapController().refresh();
        }
    }

    public void addMapListener(GlLayer item) {
        if (mapEngine != null) {
            mapEngine.addLayer(item);
        }
    }

    @Override
    public void addGestureListener(GestureListener gestureListener) {
        touchHandler.addGestureListener(gestureListener);
    }

    public void setInteractive(boolean selectable) {
        if (mapEngine != null) {
            mapEngine.setOverlayVisible(selectable);
        }

    }

    public void removeMapListener(GlLayer item) {
        if (mapEngine != null) {
            mapEngine.removeLayer(item);
        }
    }

    @Override
    public void removeGestureListener(GestureListener gestureListener) {
        touchHandler.removeGestureListener(gestureListener);
    }

    public MapCamera getCamera() {
        return mapEngine.getEventDispatcher();
    }

    public MapContext getMapController() {
        return mapEngine.getMapController();
    }

    public MapEngine2 getMapEngine() {
        return mapEngine;
    }

    public DataVersionStore getOverlayManager() {
        return overlayManager;
    }

    public InteractionEvent getRenderState() {
        return mapEngine.getMapModel();
    }

    public MapHost getMapHost() {
        return mapEngine;
    }

    public float getScale() {
        if (mapEngine != null)
            return mapEngine.getScale();
        return 1f;
    }

    protected GlContext getGlContext() {
        return mapEngine.getGlBuffer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mapEngine.onDestroy();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long start = System.currentTimeMillis();
        mapEngine.onDrawFrame(gl);
        long usedTime = System.currentTimeMillis() - start;
        if (usedTime > 50) {
            MapLog.log("onDrawFrame usedTime:" + usedTime);
        }
    }

    @Override
    public void onPause() {
        if (useGlLifecycle)
            super.onPause();
        mapEngine.onPause();
    }

    @Override
    public void onResume() {
        if (useGlLifecycle)
            super.onResume();
        mapEngine.onResume();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mapEngine.setViewSize(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mapEngine.onSurfaceCreated(gl);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchHandler != null)
            return touchHandler.onTouch(this, event);
        return false;
    }
}
