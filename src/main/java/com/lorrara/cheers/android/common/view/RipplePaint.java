package com.lorrara.cheers.android.common.view;

import android.graphics.Paint;

/**
 * Solid anti-aliased fill; color -1 is ARGB 0xFFFFFFFF, opaque white.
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
        setColor(-1);
    }
}
