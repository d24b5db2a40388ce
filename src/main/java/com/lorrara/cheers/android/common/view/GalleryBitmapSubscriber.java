package com.lorrara.cheers.android.common.view;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Fresco subscriber that stores a copy of the loaded bitmap (the pipeline's own is valid only
 * during the callback) under its page position in the gallery's bitmaps, then redraws the view.
 */
class GalleryBitmapSubscriber extends BaseBitmapDataSubscriber {

    final MEGalleryView gallery;
    final int position;

    GalleryBitmapSubscriber(MEGalleryView gallery, int position) {
        super();
        this.gallery = gallery;
        this.position = position;
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        // Null results and failures are both ignored, so that position keeps whatever it held
        // before.
        if (bitmap != null) {
            this.gallery.bitmaps.put(this.position, bitmap.copy(bitmap.getConfig(), false));
            this.gallery.invalidate();
        }
    }

    @Override
    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
    }
}
