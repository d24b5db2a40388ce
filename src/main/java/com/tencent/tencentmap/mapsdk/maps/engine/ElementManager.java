/*
 * Keeps a list of map layers, guarded by synchronizing on the list itself, and runs drawing and
 * tap handling over it. Each draw or tap pass copies the list under the lock and then works on the
 * copy, so layers added or removed during a pass take effect on the next one. The base pass skips
 * LineOptions layers, and the overlay pass draws them together with the overlays of OverlayGroup
 * layers. Taps go to layers from last added to first, and reach the native engine only when no
 * layer claims them.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.map.lib.gl.JNI;

import java.util.ArrayList;
import java.util.Iterator;

public class ElementManager
{

    private ArrayList<Layer> elements;
    private MapHost host;
    private MapTapListener listener;

    public ElementManager(MapHost host)
    {
        this.host = host;
        elements = new ArrayList<Layer>();
    }

    /**
     * Asks the render engine what lies under the screen point. Only a non-null result whose type
     * equals 1 counts as handled, and the listener, if set, then gets the result's data with its
     * coordinates converted by CoordUtil.
     */
    private boolean handleTap(float x, float y)
    {
        MapEngine mapEngine = host.getRenderEngine();
        JNI.TapInfo tapResult = mapEngine.onTap(x, y);
        if (tapResult == null || tapResult.type != 1)
        {
            return false;
        }
        else
        {
            if (listener != null)
                listener.onMapTap(new MapTapEvent(tapResult.data, CoordUtil.convert(tapResult.x, tapResult.y)));
            return true;
        }
    }

    public void addElement(Layer element)
    {
        synchronized (elements)
        {
            // A layer already in the list is ignored, so each layer appears at most once and no
            // render is requested for it.
            if (elements.contains(element) == true)
                return;
            elements.add(element);
        }
        // The render request is made after the lock is released.
        host.getMapController().requestRender();
        return;
    }

    public void drawElements(LineBuilder lineBuilder, MapCamera mapCamera)
    {
        ArrayList<Layer> arraylist;
        synchronized (elements)
        {
            // Copying under the lock lets the layer callbacks run without holding it, so a
            // concurrent add or remove cannot disturb the iteration.
            arraylist = new ArrayList<Layer>(elements);
        }
        for (Iterator<Layer> iterator = arraylist.iterator(); iterator.hasNext(); )
        {
            Layer element = iterator.next();
            // LineOptions layers are left to drawOverlays, so they are drawn in that later pass.
            if (element instanceof LineOptions)
                continue;
            element.drawBaseLayers(lineBuilder, mapCamera);
        }
    }

    public void drawOverlays(LineBuilder lineBuilder, MapCamera mapCamera)
    {
        ArrayList<Layer> arraylist;
        synchronized (elements)
        {
            arraylist = new ArrayList<Layer>(elements);
        }
        for (Iterator<Layer> iterator = arraylist.iterator(); iterator.hasNext(); )
        {
            Layer element = iterator.next();
            if (element instanceof LineOptions)
                element.drawBaseLayers(lineBuilder, mapCamera);
            else if (element instanceof OverlayGroup)
            {
                ((OverlayGroup)element).drawOverlays(lineBuilder, mapCamera);
            }
        }
    }

    public void removeElement(Layer element)
    {
        synchronized (elements)
        {
            MapLog.debug("elementMgr removeElement");
            // A render is requested only when the layer was actually in the list.
            if (elements.remove(element))
                host.getMapController().requestRender();
            return;
        }
    }

    public boolean onSingleTap(MapCamera mapCamera, float x, float y)
    {
        ArrayList<Layer> arraylist;
        synchronized (elements)
        {
            arraylist = new ArrayList<Layer>(elements);
        }
        // Walks backwards, so the most recently added layer is asked first, and the first layer
        // that returns true ends the search.
        for (int i = -1 + arraylist.size(); i >= 0; i--)
            if (arraylist.get(i).dispatchTouch(mapCamera, x, y))
                return true;

        return handleTap(x, y);
    }
}
