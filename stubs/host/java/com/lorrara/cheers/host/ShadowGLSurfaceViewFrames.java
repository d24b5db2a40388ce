package com.lorrara.cheers.host;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Host part, not the app: under Robolectric a GLSurfaceView gets no surface, so its GL thread never
 * draws. With this shadow (a test's @Config(shadows = ...)) requestRender only counts the frames
 * asked for, from any thread; HostGl.drawRequested draws them.
 */
@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceViewFrames extends ShadowGLSurfaceView {
    private final AtomicInteger requests = new AtomicInteger();

    @Implementation
    protected void requestRender() {
        requests.incrementAndGet();
    }

    /** The frames asked for since the last call. */
    public int takeRequests() {
        return requests.getAndSet(0);
    }
}
