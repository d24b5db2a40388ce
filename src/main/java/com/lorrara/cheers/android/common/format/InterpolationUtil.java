/*
 * Linear interpolation: magnitude 0 gives start, 1 gives end, 0.5 the midpoint.
 */
package com.lorrara.cheers.android.common.format;

public class InterpolationUtil {

    public static float lerp(float start, float end, float magnitude) {
        return start + magnitude * (end - start);
    }

}
