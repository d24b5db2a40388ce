/*
 * Turns LineOptions into a native line. It splits the point list into styled segments encoded as
 * JNI.LineTag bytes, converts each GeoPoint with PointConverter, and passes both to the host's
 * render engine, returning the line id that call gives back. A static unit-circle vertex buffer is
 * built once when the class loads.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Point;

import com.tencent.map.lib.gl.BufferUtil;
import com.tencent.map.lib.gl.JNI;
import com.tencent.map.lib.gl.NativeBridge;

import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class LineBuilder {

    private MapHost renderContext;
    private NativeBridge nativeBridge;
    private static FloatBuffer circleBuffer;
    private GL10 gl;

    static {
        // unit circle as a triangle fan: center followed by 61 rim points
        float buffer[] = new float[124];

        buffer[0] = 0;
        buffer[1] = 0;
        // Angles step by 6 degrees from 0 to 360, so the last rim point repeats the first and
        // closes the fan.
        for (int i = 1; i <= 61; i++) {
            double angle = (i - 1) * (Math.PI / 30.0);
            buffer[2 * i] = (float) Math.cos(angle);
            buffer[2 * i + 1] = (float) Math.sin(angle);
        }

        circleBuffer = BufferUtil.toFloatBuffer(buffer);
    }

    LineBuilder(MapHost context, NativeBridge bridge) {
        renderContext = context;
        nativeBridge = bridge;
    }

    public long buildLine(LineOptions options) {
        ArrayList<GeoPoint> points = options.getPoints();
        int pointCount = points.size();
        int[] startIndexes = options.getStartIndexes();
        int startCount = startIndexes.length;
        int[] styles = options.getStyles();
        int styleCount = styles.length;
        int[] x = new int[pointCount];
        int[] y = new int[pointCount];
        // Extra entries in the longer of the start-index and style arrays are ignored; at least
        // one of each is needed, since with none segmentCount is -1 and indexing fails.
        int tagCount = Math.min(startCount, styleCount);
        int segmentCount = tagCount - 1;
        byte[][] tag = new byte[tagCount][];
        // Each segment ends where the next begins: starts {0,5} with 10 points give tags 0-5 and
        // 5-9.
        for (int i = 0; i < segmentCount; i++) {
            JNI.LineTag lineTag = new JNI.LineTag();
            lineTag.startIndex = startIndexes[i];
            lineTag.endIndex = startIndexes[i + 1];
            lineTag.style = styles[i];
            lineTag.flags = 0;
            lineTag.name = "";
            tag[i] = lineTag.toBytes();
        }

        // the last segment runs to the final point
        JNI.LineTag lineTag = new JNI.LineTag();
        lineTag.startIndex = startIndexes[segmentCount];
        lineTag.endIndex = pointCount - 1;
        lineTag.style = styles[segmentCount];
        lineTag.flags = 0;
        lineTag.name = "";
        tag[segmentCount] = lineTag.toBytes();

        for (int i = 0; i < pointCount; i++) {
            Point point = PointConverter.toPoint(points.get(i));
            x[i] = point.x;
            y[i] = point.y;
        }

        return renderContext.getRenderEngine().createLine(x, y, pointCount, tag,
            tagCount, options.getWidth(), options.getType());
    }

    void setGl(GL10 gl) {
        this.gl = gl;
    }
}
