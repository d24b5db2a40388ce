/*
 * Paint set up once in its constructor for a RippleView, and because the style is FILL, the cap
 * and join settings only matter if the style is later changed to a stroke.
 */
package com.lorrara.cheers.android.common.view;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Solid anti-aliased fill in opaque white.
 */
class RipplePaint extends Paint {
    final RippleView rippleView;

    RipplePaint(RippleView rippleView) {
        this.rippleView = rippleView;
        setDither(true);
        setStyle(Style.FILL);
        setStrokeCap(Cap.BUTT);
        setStrokeJoin(Join.BEVEL);
        setAntiAlias(true);
        setColor(Color.WHITE);
    }
}
