package com.tencent.tencentmap.mapsdk.maps.engine;

import java.util.Comparator;

/**
 * Orders layers by ascending z. Float.compare places -0.0 before 0.0 and NaN last.
 */
class LayerZComparator
    implements Comparator
{
    LayerZComparator()
    {
        super();
    }

    public int compareZ(GlLayer glLayer, GlLayer gllayer1)
    {
        float f = glLayer.getZOrder();
        float f1 = gllayer1.getZOrder();
        return Float.compare(f, f1);
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        GlLayer layer = (GlLayer)obj;
        GlLayer layer1 = (GlLayer)obj1;
        return compareZ(layer, layer1);
    }
}
