package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.PointF;

/**
 * Eases both offset values from the fling speed toward zero over the duration. An axis with zero
 * speed keeps its initial 0.
 */
class FlingAnimation extends MapCommand
{

     FlingAnimation(MapGestureHandler mapGestureHandler, int i, double values[], long begin, long length, PointF pointf)
    {
        super(i, values);
        outer = mapGestureHandler;
        startTime = begin;
        duration = length;
        velocity = pointf;
    }

    @Override
    public void onFinish()
    {
        outer.flinging = false;
    }

    @Override
    public boolean update()
    {
        boolean flag;
        long l;
        l = System.currentTimeMillis() - startTime;
        // Past the duration the command reports completion and clears the handler's flinging flag;
        // onFinish clears it again.
        if (l > duration)
        {
            flag = true;
            outer.flinging = false;
        } else
        {
            if (velocity.x != 0.0F)
            {
                float begin = velocity.x;
                // The change is the negated speed, so begin plus change, the value aimed for at
                // the end of the duration, is zero.
                float change = -velocity.x;
                double value = Easing.interpolate(l, begin, change, duration);
                values[0] = value;
            }
            if (velocity.y != 0.0F)
            {
                float begin = velocity.y;
                float change = -velocity.y;
                double value = Easing.interpolate(l, begin, change, duration);
                values[1] = value;
            }
            flag = false;
        }
        return flag;
    }

    final MapGestureHandler outer;
    private final long startTime;
    private final long duration;
    private final PointF velocity;
}
