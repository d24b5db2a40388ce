package com.lorrara.cheers.host;

import android.opengl.GLSurfaceView;

import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Host part, not the app: does a GL thread's work for a GLSurfaceView's renderer under Robolectric,
 * where none runs. gl is a GL10 stand-in: glGetString answers "", and every other call does nothing
 * and answers 0 or false.
 */
public final class HostGl implements InvocationHandler {
    public final int width;
    public final int height;
    public final GL10 gl;

    public HostGl(int width, int height) {
        this.width = width;
        this.height = height;
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, this);
    }

    /** The surface is created, then sized width x height. */
    public void start(GLSurfaceView.Renderer renderer) {
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, width, height);
    }

    /**
     * Draws the frames the view asks for (it needs ShadowGLSurfaceViewFrames), one each 16 ms, until
     * it asks for no more or 5 s pass; answers how many were drawn.
     */
    public int drawRequested(GLSurfaceView view, GLSurfaceView.Renderer renderer) throws InterruptedException {
        ShadowGLSurfaceViewFrames frames = Shadow.extract(view);
        long end = System.currentTimeMillis() + 5000;
        int drawn = 0;
        // A view in GLSurfaceView's default continuous mode, which draws without requests, gets
        // frames here only as requestRender is called.
        while (frames.takeRequests() > 0 && System.currentTimeMillis() < end) {
            renderer.onDrawFrame(gl);
            drawn++;
            Thread.sleep(16);
        }
        return drawn;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("glGetString")) {
            return "";
        }
        // equals, hashCode and toString called on gl land here as well, answering false, 0 and
        // null.
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        return null;
    }
}
