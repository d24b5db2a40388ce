/*
 * Gives the zoom listener a drawee view to call back into; with only a Context constructor it can
 * be built in code but not inflated from layout XML.
 */
package com.lorrara.cheers.android.common.gallery;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The view ZoomableControllerListener reports to. It keeps no zoom, so the final-image and
 * release callbacks have nothing to set or reset.
 */
public class ZoomableDraweeView extends SimpleDraweeView {

    public ZoomableDraweeView(Context context) {
        super(context);
    }

    void onFinalImageSet() {
    }

    void onRelease() {
    }
}
