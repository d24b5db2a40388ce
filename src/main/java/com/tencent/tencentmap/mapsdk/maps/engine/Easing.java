/*
 * A stateless tween helper.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

final class Easing {

    /**
     * Quadratic ease-out from begin to begin + change: elapsed 0 gives begin, elapsed = duration
     * gives begin + change.
     */
    static double interpolate(long elapsed, float begin, float change, long duration) {
        // An elapsed time past duration is clamped to t = 1; halfway, t = 0.5 gives begin + 0.75 ×
        // change, because the curve slows near the end.
        double t = Math.min(1.0, (double) elapsed / duration);
        return begin + change * t * (2 - t);
    }

    private Easing() {
    }
}
