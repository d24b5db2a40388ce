package com.lorrara.cheers.android.common.gallery;

import android.graphics.Matrix;

/**
 * A listener that notifies clients of changes to the transformation matrix.
 */
public interface TransformListener {

    /**
     * Called when the transformation matrix changes.
     * @param newTransform the new transformation matrix.
     */
    void onTransformChanged(Matrix newTransform);
}
