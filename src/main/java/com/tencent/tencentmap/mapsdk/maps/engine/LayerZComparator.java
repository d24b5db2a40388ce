/*
 * Orders GlLayer objects by ascending z order using Float.compare, so NaN sorts after every number
 * and -0.0 sorts before 0.0. The raw compare casts both arguments, so any element that is not a
 * GlLayer throws ClassCastException.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.util.Comparator;

class LayerZComparator
    implements Comparator
{
    LayerZComparator()
    {
        super();
    }

    public int compareZ(GlLayer first, GlLayer second)
    {
        float firstZ = first.getZOrder();
        float secondZ = second.getZOrder();
        return Float.compare(firstZ, secondZ);
    }

    @Override
    public int compare(Object first, Object second)
    {
        GlLayer firstLayer = (GlLayer)first;
        GlLayer secondLayer = (GlLayer)second;
        return compareZ(firstLayer, secondLayer);
    }
}
