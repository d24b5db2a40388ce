// Stand-in for the native map renderer's com.tencent.map.lib.gl.BufferUtil. The native renderer is
// not rebuilt; this plain stand-in wraps floats in a direct buffer as GL calls take them.
package com.tencent.map.lib.gl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class BufferUtil {

    public static FloatBuffer toFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        ((Buffer) buffer).position(0);
        return buffer;
    }

    private BufferUtil() {
    }
}
