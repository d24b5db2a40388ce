/*
 * Draws one filled circle whose radius and center are animated: open grows it from a given
 * rectangle until it covers the whole view, and close shrinks it back into that rectangle.
 * onSizeChanged or open computes the view center and the radius that reaches the corners, open
 * records the start point, and the animators' update listeners move radius and center while onDraw
 * paints the circle at their current values.
 */
package com.lorrara.cheers.android.common.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.lorrara.cheers.android.R;

public class RippleView extends View {

    private PointF center;

    /**
     * Half the view's diagonal, the distance from the center to each corner, so a circle of this
     * radius at the center covers the whole view.
     */
    private float maxRadius;

    float radius;

    private RectF bounds;

    float centerX;
    float centerY;

    private float startX;
    private float startY;

    private Paint paint;

    private AnimatorEndListenerAdapter openListener;
    private AnimatorEndListenerAdapter closeListener;

    private Bitmap bitmap;

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public RippleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setLayerType(LAYER_TYPE_HARDWARE, null);
        paint = new RipplePaint(this);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.marker);
    }

    @SuppressWarnings("all")
    private void animateExpand(PointF center, float maxRadius) {
        AnimatorSet set = new AnimatorSet();

        ValueAnimator animator = ValueAnimator.ofFloat(radius, maxRadius);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new RippleExpandRadiusUpdater(this));
        // The open listener is attached to the radius animator alone; all three animators share
        // the 300 ms duration, so it ends together with the set.
        if (openListener != null) {
            animator.addListener(openListener);
        }

        ValueAnimator translateX = ValueAnimator.ofFloat(startX, center.x);
        translateX.setDuration(300);
        translateX.setInterpolator(new DecelerateInterpolator());
        translateX.addUpdateListener(new RippleExpandCenterXUpdater(this));

        ValueAnimator translateY = ValueAnimator.ofFloat(startY, center.y);
        translateY.setDuration(300);
        translateY.setInterpolator(new DecelerateInterpolator());
        translateY.addUpdateListener(new RippleExpandCenterYUpdater(this));

        set.playTogether(animator, translateX, translateY);
        set.start();
    }

    @SuppressWarnings("all")
    public void close() {
        AnimatorSet set = new AnimatorSet();

        // Mirrors the expansion in 250 ms with acceleration: radius falls from maxRadius to 0 and
        // the center returns to the start point recorded by open, so close relies on open having
        // run first.
        ValueAnimator animator = ValueAnimator.ofFloat(maxRadius, 0);
        animator.setDuration(250);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new RippleCloseRadiusUpdater(this));
        if (closeListener != null) {
            animator.addListener(closeListener);
        }

        ValueAnimator translateX = ValueAnimator.ofFloat(centerX, startX);
        translateX.setDuration(250);
        translateX.setInterpolator(new AccelerateInterpolator());
        translateX.addUpdateListener(new RippleCloseCenterXUpdater(this));

        ValueAnimator translateY = ValueAnimator.ofFloat(centerY, startY);
        translateY.setDuration(250);
        translateY.setInterpolator(new AccelerateInterpolator());
        translateY.addUpdateListener(new RippleCloseCenterYUpdater(this));

        set.playTogether(animator, translateX, translateY);
        set.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each frame draws the current centerX, centerY and radius; the update listeners attached
        // in animateExpand and close receive the animated values between frames.
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w != oldw || h != oldh) {
            // w / 2 is integer division before the float conversion, so a 601-pixel width gives
            // 300. For a 600 by 800 view the center is (300, 400) and maxRadius is 500.
            float centerX = w / 2;
            float centerY = h / 2;
            this.maxRadius = (float)Math.sqrt(Math.pow(centerX, 2) + Math.pow(centerY, 2));
            this.center = new PointF(centerX, centerY);
            this.radius = 100;
        }
    }

    public void open(RectF rect) {
        // center stays null until the first size change, so an open before layout falls back to
        // getWidth and getHeight here.
        if (center == null) {
            float centerX = getWidth() / 2;
            float centerY = getHeight() / 2;
            this.maxRadius = (float)Math.sqrt(Math.pow(centerX, 2) + Math.pow(centerY, 2));
            this.center = new PointF(centerX, centerY);
        }

        // The circle starts as wide as the rectangle and centered on it: for rect (100, 200, 140,
        // 240) radius is 20 and both start and current center are (120, 220).
        radius = rect.width() / 2f;

        this.bounds = rect;
        startX = (bounds.left + bounds.right) / 2f;
        startY = (bounds.top + bounds.bottom) / 2f;
        centerX = (bounds.left + bounds.right) / 2f;
        centerY = (bounds.top + bounds.bottom) / 2f;

        animateExpand(center, maxRadius);
    }

    public void setCloseAnimationListener(AnimatorEndListenerAdapter listener) {
        this.closeListener = listener;
    }

    public void setOpenAnimationListener(AnimatorEndListenerAdapter listener) {
        this.openListener = listener;
    }
}
