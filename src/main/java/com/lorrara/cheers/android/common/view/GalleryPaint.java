/*
 * Solid white fill Paint for an MEGalleryView, with bitmap filtering and dithering turned on so
 * that scaled bitmaps draw more smoothly.
 */
package com.lorrara.cheers.android.common.view;

import android.graphics.Color;
import android.graphics.Paint;

class GalleryPaint extends Paint {

    final MEGalleryView galleryView;

    GalleryPaint(MEGalleryView galleryView, int flags) {
        super(flags);
        this.galleryView = galleryView;
        setColor(Color.WHITE);
        setStyle(Style.FILL);
        setFilterBitmap(true);
        setDither(true);
    }
}
