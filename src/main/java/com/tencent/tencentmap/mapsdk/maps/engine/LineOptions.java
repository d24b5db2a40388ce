/*
 * A fixed description of a styled line that is also its own Layer: each draw hands it to
 * LineBuilder.buildLine until a nonzero id comes back, and it never takes a tap.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.util.ArrayList;

/**
 * A line layer: its points, the point index where each styled part starts with that part's style,
 * its width and type. The native line is built on the first draw.
 */
public class LineOptions implements Layer {
    private final ArrayList<GeoPoint> points;
    private final int[] startIndexes;
    private final int[] styles;
    private final float width;
    private final int type;
    /**
     * Zero means not built; once nonzero, later draws do nothing.
     */
    private long lineId;

    public LineOptions(ArrayList<GeoPoint> points, int[] startIndexes, int[] styles, float width, int type) {
        // The list and arrays are kept as given, so a caller's later changes show through the
        // getters and reach a build not yet made.
        this.points = points;
        this.startIndexes = startIndexes;
        this.styles = styles;
        this.width = width;
        this.type = type;
    }

    public ArrayList<GeoPoint> getPoints() {
        return points;
    }

    public int[] getStartIndexes() {
        return startIndexes;
    }

    public int[] getStyles() {
        return styles;
    }

    public float getWidth() {
        return width;
    }

    public int getType() {
        return type;
    }

    @Override
    public void drawBaseLayers(LineBuilder builder, MapCamera camera) {
        if (lineId == 0)
            lineId = builder.buildLine(this);
    }

    @Override
    public boolean dispatchTouch(MapCamera camera, float x, float y) {
        return false;
    }
}
