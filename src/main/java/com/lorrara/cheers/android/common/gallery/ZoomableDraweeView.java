package com.lorrara.cheers.android.common.gallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * SimpleDraweeView that can be pinched and dragged once its final image is set. The zoom lives in
 * a Matrix that is applied to the canvas before the drawee draws, between 1x and 3x, and the
 * image is kept over the view. A tap with no drag or pinch is passed on as a click.
 */
public class ZoomableDraweeView extends SimpleDraweeView implements DragGestureListener, ScaleGestureListener {

    private static final float MAX_SCALE = 3f;

    private final Matrix transform = new Matrix();
    private final RectF imageBounds = new RectF();
    private final float[] values = new float[9];
    private ZoomableControllerListener controllerListener;
    private DragGesture dragGesture;
    private ScaleGesture scaleGesture;
    private boolean zoomEnabled;
    private boolean gestured;

    public ZoomableDraweeView(Context context) {
        super(context);
        init();
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        controllerListener = new ZoomableControllerListener(this);
        dragGesture = new DragGesture(getContext(), this);
        scaleGesture = new ScaleGesture(getContext(), this);
    }

    @Override
    public void setController(DraweeController controller) {
        DraweeController oldController = getController();
        if (oldController instanceof AbstractDraweeController) {
            ((AbstractDraweeController) oldController).removeControllerListener(controllerListener);
        }
        if (controller instanceof AbstractDraweeController) {
            ((AbstractDraweeController) controller).addControllerListener(controllerListener);
        }
        super.setController(controller);
    }

    void onFinalImageSet() {
        zoomEnabled = true;
    }

    void onRelease() {
        zoomEnabled = false;
        transform.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(transform);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            gestured = false;
        }
        scaleGesture.onTouchEvent(event);
        dragGesture.onTouchEvent(event);
        // A tap goes to this view's click listener, or else to the parent's, which is where the
        // gallery pages keep theirs.
        if (action == MotionEvent.ACTION_UP && !gestured && !performClick() && getParent() instanceof View) {
            ((View) getParent()).performClick();
        }
        return true;
    }

    /**
     * Lets a ViewPager page only when the zoomed image already shows its edge on that side.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        getHierarchy().getActualImageBounds(imageBounds);
        transform.mapRect(imageBounds);
        return direction < 0 ? imageBounds.left < -1 : imageBounds.right > getWidth() + 1;
    }

    @Override
    public void onGestureBegin(DragGesture gesture) {
        gestured = true;
    }

    @Override
    public void onGestureUpdate(DragGesture gesture) {
        if (zoomEnabled) {
            transform.postTranslate(gesture.getTranslationX(), gesture.getTranslationY());
            limitTranslation();
        }
    }

    @Override
    public void onGestureEnd(DragGesture gesture) { }

    @Override
    public void onGestureBegin(ScaleGesture gesture) {
        gestured = true;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onGestureUpdate(ScaleGesture gesture) {
        if (zoomEnabled) {
            transform.getValues(values);
            float current = values[Matrix.MSCALE_X];
            float target = Math.max(1f, Math.min(MAX_SCALE, current * gesture.getScale()));
            transform.postScale(target / current, target / current, gesture.getPivotX(), gesture.getPivotY());
            limitTranslation();
        }
    }

    @Override
    public void onGestureEnd(ScaleGesture gesture) { }

    /**
     * Centres the image on an axis where it is smaller than the view, else closes any gap at its
     * edges.
     */
    private void limitTranslation() {
        getHierarchy().getActualImageBounds(imageBounds);
        transform.mapRect(imageBounds);
        transform.postTranslate(offset(imageBounds.left, imageBounds.right, getWidth()),
                offset(imageBounds.top, imageBounds.bottom, getHeight()));
        invalidate();
    }

    private static float offset(float start, float end, float size) {
        if (end - start <= size) {
            return (size - start - end) / 2;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
