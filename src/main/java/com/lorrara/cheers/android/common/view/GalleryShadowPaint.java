/*
 * Solid white fill Paint for an MEGalleryView that also draws a shadow with blur radius 4, offset
 * 2 px right and 2 px down, in the black_00_70 colour resource.
 */
package com.lorrara.cheers.android.common.view;

import android.graphics.Color;
import android.graphics.Paint;

import com.lorrara.cheers.android.R;

class GalleryShadowPaint extends Paint {

    final MEGalleryView galleryView;

    GalleryShadowPaint(MEGalleryView galleryView, int flags) {
        super(flags);
        this.galleryView = galleryView;
        setColor(Color.WHITE);
        setStyle(Style.FILL);
        setShadowLayer(4, 2, 2, galleryView.getResources().getColor(R.color.black_00_70));
    }
}
