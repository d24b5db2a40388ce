/*
 * A GLSurfaceView that acts as its own renderer and passes every GL callback, lifecycle event and
 * touch to the objects it builds at construction. Frames are drawn only on request: requestRedraw
 * asks for one while the view is visible, and the GL thread then calls onSurfaceCreated,
 * onSurfaceChanged and onDrawFrame, which forward to MapRenderer. Touches go to TouchHandler,
 * which also holds the gesture listeners. Most accessors read mapRenderer without a null check, so
 * they rely on init having run in the constructor.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.tencent.map.lib.gl.GlContext;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MapSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer, RenderView {
    private DataVersionStore dataVersionStore;
    private MapRenderer mapRenderer;
    private boolean useGlLifecycle;
    private TouchHandler touchHandler;

    public MapSurfaceView(Context context) {
        super(context);
        init();
    }

    /**
     * setRenderMode must follow setRenderer, because GLSurfaceView creates its render thread in
     * setRenderer. The renderer is built before DataVersionStore because the store takes it as its
     * argument.
     */
    private void init() {
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        touchHandler = new TouchHandler(getContext().getApplicationContext());
        mapRenderer = new MapRenderer(getContext().getApplicationContext(), this);
        dataVersionStore = new DataVersionStore(mapRenderer);
        useGlLifecycle = CompatUtil.applyGlSettings(this, true);
    }

    @Override
    public void requestRedraw() {
        // Redraws are skipped while the view is hidden or gone; a later request made while visible
        // draws the current state.
        if (getVisibility() == VISIBLE) {
            requestRender();
        }
    }

    public void initEngine(MapOptions options) {
        // The controller is refreshed only when the engine reports a successful init.
        if (mapRenderer.initEngine(options)) {
            mapRenderer.getMapController().refresh();
        }
    }

    public void addGlLayer(GlLayer layer) {
        if (mapRenderer != null) {
            mapRenderer.addLayer(layer);
        }
    }

    @Override
    public void addGestureListener(GestureListener gestureListener) {
        touchHandler.addGestureListener(gestureListener);
    }

    public void setPillarWith2DStyle(boolean is2DStyle) {
        if (mapRenderer != null) {
            mapRenderer.setPillarWith2DStyle(is2DStyle);
        }

    }

    public void removeGlLayer(GlLayer layer) {
        if (mapRenderer != null) {
            mapRenderer.removeLayer(layer);
        }
    }

    @Override
    public void removeGestureListener(GestureListener gestureListener) {
        touchHandler.removeGestureListener(gestureListener);
    }

    public MapCamera getCamera() {
        return mapRenderer.getCamera();
    }

    public MapContext getMapController() {
        return mapRenderer.getMapController();
    }

    public MapRenderer getMapRenderer() {
        return mapRenderer;
    }

    public DataVersionStore getDataVersionStore() {
        return dataVersionStore;
    }

    public MapModel getMapModel() {
        return mapRenderer.getMapModel();
    }

    public MapHost getMapHost() {
        return mapRenderer;
    }

    /**
     * Returns 1 when there is no renderer.
     */
    public float getScale() {
        if (mapRenderer != null)
            return mapRenderer.getScale();
        return 1f;
    }

    protected GlContext getGlContext() {
        return mapRenderer.getGlBuffer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // GLSurfaceView's own detach handling runs first, and then the renderer is destroyed.
        super.onDetachedFromWindow();
        mapRenderer.onDestroy();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Frames that take over 50 ms are logged with their duration; a 72 ms frame, for example,
        // logs "onDrawFrame usedTime:72".
        long start = System.currentTimeMillis();
        mapRenderer.onDrawFrame(gl);
        long usedTime = System.currentTimeMillis() - start;
        if (usedTime > 50) {
            MapLog.log("onDrawFrame usedTime:" + usedTime);
        }
    }

    @Override
    public void onPause() {
        // GLSurfaceView's pause and resume run only when CompatUtil.applyGlSettings returned true
        // in init. The renderer is paused or resumed either way.
        if (useGlLifecycle)
            super.onPause();
        mapRenderer.onPause();
    }

    @Override
    public void onResume() {
        if (useGlLifecycle)
            super.onResume();
        mapRenderer.onResume();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Only the new size is passed on; the GL handle is not used.
        mapRenderer.setViewSize(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mapRenderer.onSurfaceCreated(gl);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false, leaving the event unhandled, only when no touch handler exists.
        if (touchHandler != null)
            return touchHandler.onTouch(this, event);
        return false;
    }
}
