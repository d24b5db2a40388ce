/*
 * A layer made of child layers of type E, held in a list with one optional active index, that
 * draws and hit-tests its children as a unit. Drawing runs in two passes: drawOverlays draws only
 * LineOptions children and drawBaseLayers draws only the rest, and in each pass the active child
 * is drawn after the others. Touches go to the children in a rotating order, and the hit child is
 * reported to selectionListener together with owner. All list access is synchronized on the group.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.util.ArrayList;

public abstract class OverlayGroup<T extends LayerContainer<E>, E extends Layer> implements Layer {
    protected T owner;
    protected ArrayList<E> layers;
    /**
     * -1 means no child is active; every child is then drawn in list order.
     */
    protected int activeIndex;
    protected SelectionListener<E> selectionListener;
    /**
     * Index of the child that last took a touch, or -1 before any hit; it sets where the next
     * search starts.
     */
    private int lastHitIndex;

    public OverlayGroup() {
        this.layers = new ArrayList<E>();
        this.activeIndex = -1;
        this.lastHitIndex = -1;
    }

    public int getActiveIndex() {
        return this.activeIndex;
    }

    public synchronized E getLayer(int index) {
        // Out-of-range indexes return null instead of throwing.
        return this.layers != null && index >= 0 && this.layers.size() > index ? this.layers.get(index) : null;
    }

    // Draws the line layers, the active one last so it ends up on top
    public synchronized void drawOverlays(LineBuilder builder, MapCamera camera) {
        int active = this.getActiveIndex();
        int count = this.getLayerCount();
        for (int i = 0; i < count; ++i) {
            if (active != i) {
                E layer = this.getLayer(i);
                if (layer != null && layer instanceof LineOptions) {
                    layer.drawBaseLayers(builder, camera);
                }
            }
        }

        E activeLayer = this.getActiveLayer();
        if (activeLayer != null && activeLayer instanceof LineOptions) {
            activeLayer.drawBaseLayers(builder, camera);
        }

    }

    // Starts after the last hit layer so repeated taps cycle through overlapping layers
    @Override
    public synchronized boolean dispatchTouch(MapCamera camera, float x, float y) {
        if (this.layers != null) {
            int size = this.layers.size();

            for (int i = 0; i < size; ++i) {

                // lastHitIndex is at least -1, so the sum is never negative, and the modulo keeps
                // it in range even if the list has shrunk. For example, with size 3 and
                // lastHitIndex 1, the children are tried in the order 2, 0, 1.
                int index = (this.lastHitIndex + i + 1) % size;
                Layer layer = this.layers.get(index);
                if (layer.dispatchTouch(camera, x, y)) {
                    this.lastHitIndex = index;
                    if (this.selectionListener != null) {
                        this.selectionListener.onLayerSelected(this.owner, (E) layer, index);
                    }

                    return true;
                }
            }
        }

        return false;
    }

    public synchronized E getActiveLayer() {
        return this.layers != null && this.activeIndex >= 0 && this.layers.size() > this.activeIndex ? this.layers.get(this.activeIndex) : null;
    }

    /**
     * The complement of drawOverlays: it draws every child that is not a LineOptions, with the
     * active child last, so the two passes together draw each child exactly once.
     */
    @Override
    public synchronized void drawBaseLayers(LineBuilder builder, MapCamera camera) {
        int active = this.getActiveIndex();
        int count = this.getLayerCount();
        for (int i = 0; i < count; ++i) {
            if (active != i) {
                E layer = this.getLayer(i);
                if (layer != null && !(layer instanceof LineOptions)) {
                    layer.drawBaseLayers(builder, camera);
                }
            }
        }

        E activeLayer = this.getActiveLayer();
        if (activeLayer != null && !(activeLayer instanceof LineOptions)) {
            activeLayer.drawBaseLayers(builder, camera);
        }

    }


    public synchronized int getLayerCount() {
        return this.layers == null ? 0 : this.layers.size();
    }
}
