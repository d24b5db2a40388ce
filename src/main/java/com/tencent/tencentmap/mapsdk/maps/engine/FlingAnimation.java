/*
 * Map command that, until its duration has passed since its start time, eases each nonzero
 * velocity component from its starting value towards zero and writes the x part to values[0] and
 * the y part to values[1]. It clears the owning gesture handler's flinging flag when time runs out
 * or when onFinish runs.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.PointF;

class FlingAnimation extends MapCommand
{

     FlingAnimation(MapGestureHandler handler, int type, double values[], long startTime, long duration, PointF velocity)
    {
        super(type, values);
        this.handler = handler;
        this.startTime = startTime;
        this.duration = duration;
        this.velocity = velocity;
    }

    /**
     * Clearing the flag here as well lets a new fling start even if the command ends before its
     * duration is up.
     */
    @Override
    public void onFinish()
    {
        handler.flinging = false;
    }

    @Override
    public boolean update()
    {
        boolean done;
        long elapsed;
        elapsed = System.currentTimeMillis() - startTime;
        // Once the duration has passed, the command reports done, and values are no longer
        // written.
        if (elapsed > duration)
        {
            done = true;
            handler.flinging = false;
        } else
        {
            // A zero component is skipped and keeps its previous value, which is 0 as the handler
            // builds the array.
            if (velocity.x != 0.0F)
            {
                float begin = velocity.x;
                // The change is the negative of begin, so the eased value runs from the velocity
                // down to zero over the duration.
                float change = -velocity.x;
                double value = Easing.interpolate(elapsed, begin, change, duration);
                values[0] = value;
            }
            if (velocity.y != 0.0F)
            {
                float begin = velocity.y;
                float change = -velocity.y;
                double value = Easing.interpolate(elapsed, begin, change, duration);
                values[1] = value;
            }
            done = false;
        }
        return done;
    }

    final MapGestureHandler handler;
    private final long startTime;
    private final long duration;
    private final PointF velocity;
}
