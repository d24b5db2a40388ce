/*
 * Holds one snapshot job: the output size, the map area to fit, an optional target layer and a
 * callback. The done flag is read and written under the request's own monitor.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Rect;

class SnapshotRequest
{

    SnapshotRequest()
    {
        super();
    }

    public synchronized boolean isDone()
    {
        return done;
    }

    public synchronized void markDone()
    {
        done = true;
    }

    public boolean isReady()
    {
        return ready;
    }

    int height;
    SnapshotCallback callback;
    Rect area;
    int width;
    Layer target;
    private boolean done;
    private boolean ready;
}
