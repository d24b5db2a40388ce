package com.lorrara.cheers.android.common.gallery;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * This interface declares the public methods used to interact with a zoomable controller.
 */
public interface Zoomable {

    /**
     * Returns the current transformation.
     *
     * @return the active transformation matrix
     */
    Matrix getTransform();

    /**
     * Sets the bounds of the underlying image to which the transformation should be applied.
     *
     * @param imageBounds the image bounds
     */
    void setImageBounds(RectF imageBounds);

    /**
     * Sets the bounds of the view within which the transformation should be applied.
     *
     * @param viewBounds the view bounds
     */
    void setViewBounds(RectF viewBounds);

    /**
     * True if this Zoomable should intercept and handle touch and other events.
     *
     * @return true if this Zoomable should intercept and handle touch and other events.
     */
    boolean isEnabled();

    /**
     * Sets the enabled state of this Zoomable.
     *
     * @param isEnabled the new enabled state
     */
    void setEnabled(boolean isEnabled);

    /**
     * Sets a transformation listener.
     *
     * @param listener the listener to use
     */
    void setListener(TransformListener listener);
    
    /**
     * Call this method when the event is received. If it returns true, it should be intercepted (not
     * passed to the underlying view).
     *
     * @param event the touch event
     * @return true if this event should be intercepted
     */
    boolean onTouchEvent(MotionEvent event);
    
    
    /**
     * Gets the scale factor.
     */
    float getScaleFactor();
}
