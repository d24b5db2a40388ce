/*
 * Passes two image-controller callbacks, final image set and controller released, to the
 * ZoomableDraweeView it was built with, ignoring the id, info and animatable arguments.
 */
package com.lorrara.cheers.android.common.gallery;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

class ZoomableControllerListener extends BaseControllerListener<Object> {

    final ZoomableDraweeView zoomableView;

    ZoomableControllerListener(ZoomableDraweeView zoomableView) {
        this.zoomableView = zoomableView;
    }

    @Override
    public void onFinalImageSet(
            String id,
            Object info,
            Animatable animatable) {

        zoomableView.onFinalImageSet();
    }

    @Override
    public void onRelease(String id) {
        zoomableView.onRelease();
    }
}
