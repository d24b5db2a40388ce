/*
 * Owns one map's state and renders it. The constructor builds the model, native engine, element
 * manager, projection, controller and snapshotter, and it hooks traffic listeners to camera
 * changes and gestures. initEngine must then run before any GL callback, because it creates
 * glBuffer and lineBuilder. Each onDrawFrame drains queued tasks, advances animations, and draws
 * the native frame, GL layers, overlays and elements. It then snapshots settled frames and
 * re-requests rendering while anything is still changing. Traffic sessions live in a static
 * manager that all maps share, keyed by this renderer, and setTrafficEnabled and the lifecycle
 * methods start, pause and stop them.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import com.tencent.map.lib.gl.ScreenSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.microedition.khronos.opengles.GL10;

/**
 * Ties the native engine, overlays, GL layers, snapshots and traffic sessions to one render view.
 * Frame work runs in onDrawFrame on the GL thread.
 */
public class MapRenderer
    implements MapHost
{
    /**
     * Order matters here: mapModel must exist before the projection that reads it, and
     * nativeEngine before setRedrawListener, so that the engine's redraw requests reach
     * mapController.
     */
    public MapRenderer(Context context, RenderView renderView)
    {
        scale = 0.0F;
        snapshotPending = false;
        layers = new ArrayList<GlLayer>();
        this.context = context;
        mapView = renderView;
        mapModel = new MapModel();
        nativeEngine = new MapEngine(context);
        viewport = new Rect();
        elementManager = new ElementManager(this);
        camera = new ScreenProjection(mapModel, this);
        mapController = new MapContext(this);
        nativeEngine.setRedrawListener(mapController);
        snapshotter = new Snapshotter(this);
        pendingTasks = new LinkedList<GlTask>();
        // Both listeners are given this renderer; one follows camera changes through mapController
        // and the other follows gestures on the view.
        mapController.addCameraChangeListener(new TrafficRefresher(this));
        mapView.addGestureListener(new TrafficGestureListener(this));
    }

    /**
     * Tasks can be queued from any thread. They run at the start of the next frame, and the render
     * request ensures that frame happens.
     */
    private void postTask(GlTask task)
    {
        synchronized (pendingTasks)
        {
            pendingTasks.add(task);
        }
        requestRender();
    }

    private void updateTraffic(String cities[])
    {
        trafficSessions.startSession(this, cities);
    }

    /**
     * Returns five probe points: the center first, then the four corners.
     */
    private Point[] getCorners(Rect rect)
    {
        return new Point[] {
            new Point(rect.centerX(), rect.centerY()), new Point(rect.left, rect.top), new Point(rect.left, rect.bottom), new Point(rect.right, rect.top), new Point(rect.right, rect.bottom)
        };
    }

    /**
     * Runs and drains every queued task under the queue lock, so a task posted during the drain
     * waits for the following frame.
     */
    private void runPendingTasks(GL10 gl10)
    {
        synchronized (pendingTasks)
        {
            if (!pendingTasks.isEmpty())
            {
                GlTask task;
                // The update clause runs each task right after the body fetches it, so tasks run
                // in queue order on the GL thread.
                for (Iterator<GlTask> iterator = pendingTasks.iterator(); iterator.hasNext(); task.run(gl10))
                    task = iterator.next();

                // Clearing after the loop, instead of removing entries while iterating, keeps the
                // iterator valid.
                pendingTasks.clear();
            }
        }
    }

    private Context getContext()
    {
        return context;
    }

    private void onResumeEngine()
    {
        if (nativeEngine != null)
            nativeEngine.showTraffic();
    }

    private void onPauseEngine()
    {
        if (nativeEngine != null)
            nativeEngine.hideTraffic();
    }

    /**
     * Pauses the session instead of stopping it, so onResume can restart it while trafficOpen
     * stays true.
     */
    private void stopTraffic()
    {
        trafficSessions.pauseSession(this);
    }

    /**
     * Below zoom 11 a single fixed name is requested. From zoom 11 up, the names found under the
     * screen's center and corners are requested instead.
     */
    final void refreshTraffic()
    {
        // The zoom-11 threshold and the fixed name are repeated in setTrafficEnabled. Changing one
        // without the other makes the two paths request different cities.
        if (isTrafficOpen())
            if (mapController.getZoomLevel() < 11)
                trafficSessions.startSession(this, (new String[] {
                    "\u5168\u56FD"
                }));
            else
                trafficSessions.startSession(this, getTrafficCities());
    }

    @Override
    public MapContext getMapController()
    {
        return mapController;
    }

    /**
     * A label from the configured provider takes priority. Otherwise the native city name at the
     * point's screen position is returned, or "" when there is no native engine.
     */
    public String getLabelAt(GeoPoint geoPoint)
    {
        if (mapOptions != null)
        {
            LabelProvider labelProvider = mapOptions.getLabelProvider();
            if (labelProvider != null)
            {
                String label = labelProvider.getLabel(geoPoint);
                if (label != null)
                    return label;
            }
        }
        if (nativeEngine == null)
            return "";
        // Projects with MapModel instead of the native engine, so the result depends on ScreenSize
        // having been set by setViewSize.
        Point point = ScreenProjection.toScreenPoint(mapModel, geoPoint);
        return nativeEngine.getCityName(point.x, point.y);
    }

    public void setViewSize(int width, int height)
    {
        // Until a native engine exists, nothing is updated, not even the viewport.
        if (nativeEngine == null)
            return;
        // The ScreenSize bounds reach a quarter of the half-size beyond each edge. For 1080x1920:
        // centerX 540, minX -135, maxX 1215; centerY 960, minY -240, maxY 2160.
        viewport.set(0, 0, width, height);
        ScreenSize.width = width;
        ScreenSize.height = height;
        ScreenSize.centerX = width / 2;
        ScreenSize.centerY = height / 2;
        ScreenSize.minX = -ScreenSize.centerX / 4;
        ScreenSize.maxX = width - ScreenSize.minX;
        ScreenSize.minY = -ScreenSize.centerY / 4;
        ScreenSize.maxY = height - ScreenSize.minY;
        // scale is whatever the native engine returns for the new size, and it stays 0 until this
        // line first runs.
        scale = nativeEngine.setViewport(width, height);
        // The controller is told about the change only after viewport and ScreenSize hold the new
        // size.
        mapController.onViewportChanged();
    }

    public void addLayer(GlLayer glLayer)
    {
        // Null layers and layers already added are ignored. After each add the list is re-sorted
        // by LayerZComparator, which fixes the order in which onDrawFrame draws them.
        if (glLayer == null)
            return;
        synchronized (layers)
        {
            if (layers.contains(glLayer) == false)
            {
                layers.add(glLayer);
                Collections.sort(layers, new LayerZComparator());
            }
        }
    }

    /**
     * Requires initEngine to have run first, because glBuffer is only created there.
     */
    public void onSurfaceCreated(GL10 gl10)
    {
        if (nativeEngine == null)
        {
            return;
        } else
        {
            MapLog.debug("engine createGL");
            nativeEngine.setGlVersion(getContext(), gl10);
            // Runs on every surface creation, so the native texture cache and glBuffer are rebuilt
            // for the current GL context.
            nativeEngine.resetTextureCache();
            glBuffer.init();
            return;
        }
    }

    public void setTrafficEnabled(boolean enabled)
    {
        MapLog.info("setTraffic isOpen:" + enabled);
        // Recorded first, because onResume and onPause read it to restart or pause traffic across
        // the lifecycle.
        trafficOpen = enabled;
        if (enabled)
        {
            if (mapController.getZoomLevel() < 11)
                updateTraffic(new String[] {
                    "\u5168\u56FD"
                });
            else
                updateTraffic(getTrafficCities());
            onResumeEngine();
        } else
        {
            // Disabling stops the session, whereas onPause only pauses it.
            trafficSessions.stopSession(this);
            onPauseEngine();
        }
    }

    /**
     * Must be called before onSurfaceCreated and onDrawFrame, since it creates glBuffer and
     * lineBuilder.
     */
    public boolean initEngine(MapOptions options)
    {
        mapOptions = options;
        // The log switch is set before the first info call, so initEngine's own messages obey it.
        if (mapOptions.getDebugConfig() != null)
            MapLog.enabled = mapOptions.getDebugConfig().isLogEnabled();
        MapLog.info("initEngine");
        EngineInfo info = options.getEngineInfo();
        String configPath;
        String dataPath;
        String cachePath;
        engineInfo = info;
        nativeEngine.setDownloader(options.getDownloader());
        glBuffer = new com.tencent.map.lib.gl.GlBuffer(100);
        engineCallback = new EngineCallback(context, this, engineInfo, options.getLabelProvider());
        configPath = engineInfo.getConfigPath();
        dataPath = engineInfo.getDataPath();
        cachePath = engineInfo.getCachePath();
        // beginInit and endInit bracket the native initialization so the callback knows when that
        // phase is running.
        engineCallback.beginInit();
        // The remaining objects and the traffic session are set up whatever this returns; the
        // caller receives the native result at the end.
        boolean initialised = nativeEngine.initEngine(context, engineCallback, configPath, dataPath, cachePath);
        engineCallback.endInit();
        lineBuilder = new LineBuilder(this, glBuffer);
        // The traffic manager is static and shared by every engine instance; sessions are keyed by
        // this engine.
        if (trafficSessions == null)
        {
            trafficSessions = new TrafficSessionManager();
            if (mapOptions.getDebugConfig() != null)
                TrafficDataLoader.useDemoServer = mapOptions.getDebugConfig().useDemoServer();
        }
        // Each call adds a session for this renderer, and onDestroy removes it.
        trafficSessions.addSession(this, options.getDownloader());
        return initialised;
    }

    @Override
    public RenderView getMapView()
    {
        return mapView;
    }

    public void removeLayer(GlLayer glLayer)
    {
        if (glLayer == null)
            return;
        synchronized (layers)
        {
            // No re-sort is needed, because removing an element keeps the remaining z order.
            if (layers.contains(glLayer))
                layers.remove(glLayer);
        }
    }

    public void onDrawFrame(GL10 gl10)
    {
        if (nativeEngine == null)
            return;
        boolean changing;
        boolean frameChanging;
        Iterator<GlLayer> iterator;
        // Queued tasks run first so that their GL work takes effect in this frame.
        runPendingTasks(gl10);
        // Animations advance the model before getRenderParams copies it, so the native frame shows
        // this frame's camera.
        changing = mapController.runAnimations();
        frameChanging = nativeEngine.drawFrame(mapModel.getRenderParams());
        // Non-short-circuit | ensures drawAnnotation always runs. changing is true while an
        // animation, the native frame or the annotations are still changing.
        changing = nativeEngine.drawAnnotation() | (frameChanging | changing);
        // Layers are drawn in sorted z order while the list lock is held, so an addLayer or
        // removeLayer from another thread waits until drawing ends.
        synchronized (layers)
        {
            iterator = layers.iterator();
            while (iterator.hasNext()) 
            {
                GlLayer layer = iterator.next();
                layer.draw(gl10);
            }
        }
        // lineBuilder receives this frame's GL object before overlays and elements draw with it.
        lineBuilder.setGl(gl10);
        // Overlays go before elements to match ElementManager's two-pass split.
        elementManager.drawOverlays(lineBuilder, camera);
        elementManager.drawElements(lineBuilder, camera);
        // Snapshots are taken only once a frame has settled. A capture prepared in one settled
        // frame is read in the next settled frame.
        if (changing == false)
        {
            if (snapshotPending)
            {
                snapshotter.captureAndNotify(gl10, lineBuilder, camera);
                snapshotPending = false;
            }
            // In sequence, the first settled frame prepares a snapshot and sets snapshotPending,
            // and a changing frame after it leaves the flag set. The next settled frame then
            // captures, notifies and prepares again.
            snapshotter.onDraw(gl10, lineBuilder, camera);
            snapshotPending = true;
        }
        // Keeps redrawing until nothing reports further change.
        if (changing)
            requestRender();
    }

    public void setPillarWith2DStyle(boolean is2DStyle)
    {
        if (nativeEngine != null)
        {
            nativeEngine.setPillarWith2DStyle(is2DStyle);
            mapController.requestRender();
        }
    }

    @Override
    public ElementManager getElementManager()
    {
        return elementManager;
    }

    @Override
    public MapCamera getCamera()
    {
        return camera;
    }

    @Override
    public MapModel getMapModel()
    {
        return mapModel;
    }

    @Override
    public MapEngine getRenderEngine()
    {
        return nativeEngine;
    }

    @Override
    public Rect getViewport()
    {
        return viewport;
    }

    public com.tencent.map.lib.gl.GlBuffer getGlBuffer()
    {
        return glBuffer;
    }

    public void onResume()
    {
        if (nativeEngine == null)
            return;
        mapController.onResume();
        nativeEngine.register();
        // needsReload is set only by onPause, so the first resume does not call showStreetRoad.
        if (needsReload)
            nativeEngine.showStreetRoad();
        // Re-enabling restarts the traffic sessions for the current view.
        if (trafficOpen)
            setTrafficEnabled(true);
        MapLog.debug("engine resume");
    }

    public void onPause()
    {
        if (nativeEngine == null)
            return;
        mapController.onPause();
        nativeEngine.hideStreetRoad();
        // Set so that the next onResume shows street roads again after hideStreetRoad.
        needsReload = true;
        nativeEngine.unregister();
        // trafficOpen stays true, so onResume restarts traffic for the view it then shows.
        if (trafficOpen)
            stopTraffic();
        MapLog.debug("engine pause");
    }

    public void onDestroy()
    {
        if (nativeEngine != null)
            nativeEngine.destroy();
        // Only this renderer's session is removed; the static manager and the sessions of other
        // maps remain.
        if (trafficSessions != null)
            trafficSessions.removeSession(this);
    }

    public void requestGlReset()
    {
        // The reset runs on the GL thread at the next frame, not on the calling thread.
        if (nativeEngine != null)
            postTask(new ResetRenderTask(this));
    }

    public float getScale()
    {
        return scale;
    }

    public boolean isTrafficOpen()
    {
        return trafficOpen;
    }

    public String[] getTrafficCities()
    {
        // Empty labels are skipped and duplicates merged, so the result has at most five names in
        // no fixed order. It may be empty.
        Point corners[] = getCorners(mapController.getScreenRect());
        HashSet<String> labels = new HashSet<String>();
        int i = 0;
        // Loops once for each probe point, five times in all.
        do
        {
            int j = corners.length;
            if (i >= j)
                break;
            // Each probe is turned into a geo point through the native engine, and getLabelAt then
            // maps it back through MapModel.
            GeoPoint geoPoint = camera.fromScreenLocation(corners[i].x, corners[i].y);
            String label = getLabelAt(geoPoint);
            if (!StringUtil.isEmpty(label))
                labels.add(label);
            i++;
        } while (true);
        return labels.toArray(new String[0]);
    }

    public void requestRender()
    {
        // Every render request here goes through the controller, including the repeat at the end
        // of onDrawFrame.
        mapController.requestRender();
    }

    @Override
    public String toString()
    {
        String s;
        if (mapModel != null)
            s = mapModel.toString();
        else
            s = "";
        return s;
    }

    /**
     * Static: created by the first initEngine in the process and shared by every MapRenderer.
     */
    private static TrafficSessionManager trafficSessions;
    /**
     * Survives onPause, so onResume can restart traffic.
     */
    private boolean trafficOpen;
    MapContext mapController;
    private EngineCallback engineCallback;
    private RenderView mapView;
    MapModel mapModel;
    private com.tencent.map.lib.gl.GlBuffer glBuffer;
    private ElementManager elementManager;
    Context context;
    MapEngine nativeEngine;
    private LineBuilder lineBuilder;
    private ScreenProjection camera;
    private boolean needsReload;
    private EngineInfo engineInfo;
    private MapOptions mapOptions;
    private Rect viewport;
    /**
     * Zero until setViewSize gets a value from the native engine.
     */
    private float scale;
    /**
     * Set after a settled frame has prepared a snapshot, and cleared once the next settled frame
     * has captured it.
     */
    private boolean snapshotPending;
    private Snapshotter snapshotter;
    /**
     * Guarded by its own monitor; postTask fills it from any thread and the GL thread drains it.
     */
    private Queue<GlTask> pendingTasks;
    /**
     * Kept sorted by z and guarded by its own monitor for add, remove and drawing.
     */
    private List<GlLayer> layers;
}
