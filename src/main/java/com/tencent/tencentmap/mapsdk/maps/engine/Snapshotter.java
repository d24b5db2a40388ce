/*
 * Runs queued snapshot requests one at a time on the GL thread. onDraw calls capture, which takes
 * the head of the pending list. A request that is not ready is started with beginSnapshot, its
 * area is fitted into a centred box of the requested size, and a frame is drawn. captureAndNotify
 * then draws the target layer, reads the centred pixels into a Bitmap, hands it to the callback
 * and finishes the request. Finishing removes the request from the list and calls endSnapshot. The
 * pending list has its own lock, while the public methods synchronize on the Snapshotter.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.map.lib.gl.ScreenSize;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

class Snapshotter
{

    Snapshotter(MapRenderer renderer)
    {
        super();
        pending = new ArrayList<SnapshotRequest>();
        this.renderer = renderer;
    }

    /**
     * Reads a w by h block centred on the screen. For example, a 1080×1920 screen with a 400×300
     * request starts at (340, 810).
     */
    private Bitmap readPixels(GL10 gl, int w, int h)
    {
        int[] pixels = new int[w * h];
        int[] flipped = new int[w * h];
        IntBuffer buffer = IntBuffer.wrap(pixels);
        ((Buffer) buffer).position(0);
        int startX = (ScreenSize.width - w) / 2;
        int startY = (ScreenSize.height - h) / 2;

        gl.glReadPixels(startX, startY, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);

        // swap red and blue channels and flip the rows vertically
        for (int i=0;i<h;i++)
        for (int j=0;j<w;j++) {
            int pix = pixels[i*w+j];
            int pb = (pix>>16)&0xff;
            int pr = (pix<<16)&0xff0000;
            // The 0xff00ff00 mask keeps the alpha and green bytes in place while the two other
            // bytes trade positions.
            int swapped = (pix&0xff00ff00) | pr | pb;
            // GL rows start at the bottom, so row i is stored at row h-i-1 to give the Bitmap its
            // top-down order.
            flipped[(h-i-1)*w+j] = swapped;
        }

        return Bitmap.createBitmap(flipped, w, h, Bitmap.Config.RGB_565);

    }

    /**
     * Looks at the head without removing it. Removal happens only in finishRequest, so the same
     * request comes back on every call until it is finished.
     */
    private SnapshotRequest nextPending()
    {
        SnapshotRequest snapshotrequest = null;
        synchronized (pending)
        {
            if (pending.size() > 0) {
                snapshotrequest = pending.get(0);
            }
            return snapshotrequest;
        }
    }

    private void finishRequest(SnapshotRequest snapshotrequest)
    {
        // The isDone check means a request is removed and endSnapshot is called at most once, even
        // if finishRequest runs twice.
        if (snapshotrequest == null || snapshotrequest.isDone())
            return;
        snapshotrequest.markDone();
        synchronized (pending)
        {
            pending.remove(snapshotrequest);
        }
        renderer.mapController.endSnapshot();
        return;
    }

    public synchronized SnapshotRequest capture(GL10 gl10)
    {
        SnapshotRequest snapshotrequest = null;
        // Stores the head in current, which captureAndNotify later reads, so capture must run
        // first in each frame.
        current = nextPending();
        if(null != current) {
            if(current.isReady())
                finishRequest(current);
            else {
                renderer.mapController.beginSnapshot();
                Rect area = current.area;
                int w = current.width;
                int h = current.height;
                Rect padding = new Rect();
                // The margin is 20 density units. For example, a density of 2 gives 40 px.
                int margin = (int)(20.0F * DeviceInfo.getDensity(renderer.context));
                int startX = (ScreenSize.width - w) / 2;
                int startY = (ScreenSize.height - h) / 2;
                // Each side is inset by the centring offset plus the margin. For example, 340 + 40
                // = 380 px on the left and right and 810 + 40 = 850 px on the top and bottom, so
                // the area fits inside the box that readPixels later reads.
                padding.left = startX + margin;
                padding.right = padding.left;
                padding.top = startY + margin;
                padding.bottom = padding.top;

                renderer.mapController.fitBounds(area, padding);
                snapshotrequest = current;
            }
        }
        return snapshotrequest;
    }

    public synchronized void onDraw(GL10 gl, LineBuilder linebuilder, MapCamera cam)
    {
        if(renderer.nativeEngine != null) {
            SnapshotRequest snapshotrequest = capture(gl);
            // A frame is drawn only when capture has just started a request that is not ready.
            if (null != snapshotrequest && !snapshotrequest.isReady())
                renderer.nativeEngine.drawFrame(renderer.mapModel.getRenderParams());
        }
    }

    public synchronized void captureAndNotify(GL10 gl, LineBuilder linebuilder, MapCamera cam)
    {
        if (null != current){
            if(!current.isReady()) {
                int w = current.width;
                int h = current.height;
                SnapshotCallback callback = current.callback;
                Layer target = current.target;
                if (target != null) {
                    // Draws the group's overlays first, then the native annotations, then the
                    // layer's base drawing on top.
                    if (target instanceof OverlayGroup) {
                        OverlayGroup group = (OverlayGroup) target;
                        group.drawOverlays(linebuilder, cam);
                    }
                    renderer.nativeEngine.drawAnnotation();
                    target.drawBaseLayers(linebuilder, cam);
                }
                Bitmap bitmap = readPixels(gl, w, h);

                // The callback is skipped if the request was already finished, so it is not told
                // twice.
                if (null != callback && !current.isDone()) {
                    callback.onSnapshot(bitmap, target);
                }
                finishRequest(current);
            }
        }

    }

    final MapRenderer renderer;
    /**
     * Requests in arrival order; only the head is worked on.
     */
    private final ArrayList<SnapshotRequest> pending;
    private SnapshotRequest current;
}
