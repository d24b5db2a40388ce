/*
 * Maps a projection type to a fixed rectangle in integer units: type 1 gets a narrower box, and
 * type 2 or any other value gets the same wider one, newly allocated on each call.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Rect;

public class MapBounds {

    public static Rect getMapBounds(int projectionType) {
        Rect rect = null;
        switch (projectionType) {
            case 2:
                rect = new Rect(-135000000, -35000000, 135000000, 65000000);
                break;
            case 1:
                rect = new Rect(38968506, 4000000, 147822590, 53558348);
                break;
            default:
                rect = new Rect(-135000000, -35000000, 135000000, 65000000);
        }

        return rect;
    }
}
