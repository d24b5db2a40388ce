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
        trafficRenderer.startSession(this, cities);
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
                for (Iterator<GlTask> iterator = pendingTasks.iterator(); iterator.hasNext(); task.run(gl10))
                    task = (GlTask)iterator.next();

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

    private void stopTraffic()
    {
        trafficRenderer.pauseSession(this);
    }

    /**
     * Below zoom 11 a single fixed name is requested. From zoom 11 up, the names found under the
     * screen's center and corners are requested instead.
     */
    final void refreshTraffic()
    {
        if (isTrafficOpen())
            if (mapController.getZoomLevel() < 11)
                trafficRenderer.startSession(this, (new String[] {
                    "\u5168\u56FD"
                }));
            else
                trafficRenderer.startSession(this, getTrafficCities());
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
    public String getLabelAt(GeoPoint geopoint)
    {
        if (mapOptions != null)
        {
            LabelProvider mapFeatureRegulator = mapOptions.getLabelProvider();
            if (mapFeatureRegulator != null)
            {
                String s1 = mapFeatureRegulator.getLabel(geopoint);
                if (s1 != null)
                    return s1;
            }
        }
        if (nativeEngine == null)
            return "";
        Point point = ScreenProjection.toScreenPoint(mapModel, geopoint);
        return nativeEngine.getCityName(point.x, point.y);
    }

    public void setViewSize(int i, int j)
    {
        if (nativeEngine == null)
            return;
        // The ScreenSize bounds reach a quarter of the half-size beyond each edge. For 1080x1920:
        // centerX 540, minX -135, maxX 1215; centerY 960, minY -240, maxY 2160.
        viewport.set(0, 0, i, j);
        ScreenSize.width = i;
        ScreenSize.height = j;
        ScreenSize.centerX = i / 2;
        ScreenSize.centerY = j / 2;
        ScreenSize.minX = -ScreenSize.centerX / 4;
        ScreenSize.maxX = i - ScreenSize.minX;
        ScreenSize.minY = -ScreenSize.centerY / 4;
        ScreenSize.maxY = j - ScreenSize.minY;
        scale = nativeEngine.setViewport(i, j);
        mapController.onViewportChanged();
    }

    public void addLayer(GlLayer glLayer)
    {
        if (glLayer == null)
            return;
        synchronized (layers)
        {
            if (layers.contains(glLayer) == false)
            {
                layers.add(glLayer);
                LayerZComparator layerZComparator = new LayerZComparator();
                Collections.sort(layers, layerZComparator);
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
            nativeEngine.resetTextureCache();
            glBuffer.init();
            return;
        }
    }

    public void setTrafficEnabled(boolean flag)
    {
        MapLog.info((new StringBuilder()).append("setTraffic isOpen:").append(flag).toString());
        trafficOpen = flag;
        if (flag)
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
            trafficRenderer.stopSession(this);
            onPauseEngine();
        }
    }

    /**
     * Must be called before onSurfaceCreated and onDrawFrame, since it creates glBuffer and
     * renderState.
     */
    public boolean initEngine(MapOptions options)
    {
        mapOptions = options;
        if (mapOptions.getDebugConfig() != null)
            MapLog.enabled = mapOptions.getDebugConfig().isLogEnabled();
        MapLog.info("initEngine");
        EngineInfo engineinfotype = options.getEngineInfo();
        String s;
        String s1;
        String s2;
        engineInfo = engineinfotype;
        nativeEngine.setDownloader(options.getDownloader());
        glBuffer = new com.tencent.map.lib.gl.GlBuffer(100);
        glEngine = new EngineCallback(context, this, engineInfo, options.getLabelProvider());
        s = engineInfo.getConfigPath();
        s1 = engineInfo.getDataPath();
        s2 = engineInfo.getCachePath();
        // beginInit and endInit bracket the native initialization so the callback knows when that
        // phase is running.
        glEngine.beginInit();
        boolean flag = nativeEngine.initEngine(context, glEngine, s, s1, s2);
        glEngine.endInit();
        renderState = new LineBuilder(this, glBuffer);
        // The traffic manager is static and shared by every engine instance; sessions are keyed by
        // this engine.
        if (trafficRenderer == null)
        {
            trafficRenderer = new TrafficSessionManager();
            if (mapOptions.getDebugConfig() != null)
                TrafficDataLoader.useDemoServer = mapOptions.getDebugConfig().useDemoServer();
        }
        trafficRenderer.addSession(this, options.getDownloader());
        return flag;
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
        boolean flag;
        boolean flag1;
        Iterator<GlLayer> iterator;
        // Queued tasks run first so that their GL work takes effect in this frame.
        runPendingTasks(gl10);
        flag = mapController.runAnimations();
        flag1 = nativeEngine.drawFrame(mapModel.getRenderParams());
        // Non-short-circuit | ensures drawAnnotation always runs. The flag is true while an
        // animation, the native frame or the annotations are still changing.
        flag = nativeEngine.drawAnnotation() | (flag1 | flag);
        synchronized (layers)
        {
            iterator = layers.iterator();
            while (iterator.hasNext()) 
            {
                GlLayer layer = (GlLayer)iterator.next();
                layer.draw(gl10);
            }
        }
        renderState.setGl(gl10);
        // Overlays go before elements to match ElementManager's two-pass split.
        elementManager.drawOverlays(renderState, camera);
        elementManager.drawElements(renderState, camera);
        // Snapshots are taken only once a frame has settled. A capture prepared in one settled
        // frame is read in the next settled frame.
        if (flag == false)
        {
            if (snapshotPending)
            {
                snapshotter.captureAndNotify(gl10, renderState, camera);
                snapshotPending = false;
            }
            snapshotter.onDraw(gl10, renderState, camera);
            snapshotPending = true;
        }
        // Keeps redrawing until nothing reports further change.
        if (flag)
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
        needsReload = true;
        nativeEngine.unregister();
        if (trafficOpen)
            stopTraffic();
        MapLog.debug("engine pause");
    }

    public void onDestroy()
    {
        if (nativeEngine != null)
            nativeEngine.destroy();
        if (trafficRenderer != null)
            trafficRenderer.removeSession(this);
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
        HashSet<String> hashset = new HashSet<String>();
        int i = 0;
        do
        {
            int j = corners.length;
            if (i >= j)
                break;
            GeoPoint geopoint = camera.fromScreenLocation(corners[i].x, corners[i].y);
            String s = getLabelAt(geopoint);
            if (!StringUtil.isEmpty(s))
                hashset.add(s);
            i++;
        } while (true);
        return (String[])hashset.toArray(new String[0]);
    }

    public void requestRender()
    {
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

    private static TrafficSessionManager trafficRenderer;
    private boolean trafficOpen;
    MapContext mapController;
    private EngineCallback glEngine;
    private RenderView mapView;
    MapModel mapModel;
    private com.tencent.map.lib.gl.GlBuffer glBuffer;
    private ElementManager elementManager;
    Context context;
    MapEngine nativeEngine;
    private LineBuilder renderState;
    private ScreenProjection camera;
    private boolean needsReload;
    private EngineInfo engineInfo;
    private MapOptions mapOptions;
    private Rect viewport;
    private float scale;
    private boolean snapshotPending;
    private Snapshotter snapshotter;
    private Queue<GlTask> pendingTasks;
    private List<GlLayer> layers;
}
