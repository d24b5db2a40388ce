/*
 * Screen measurements in pixels: dp conversion by the context's density, the status bar height and
 * the display width.
 */
package com.lorrara.base.util;

import android.content.Context;
import android.content.res.Resources;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static float dip2px(Context context, float dip) {
        // Unrounded: with density 2.0, 16 dip gives 32.0f; the caller casts or rounds.
        return dip * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The system's status_bar_height dimension, or 0 where there is none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The display's width in pixels.
     */
    public static int getScreenWidth() {
        // Uses the system Resources, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
