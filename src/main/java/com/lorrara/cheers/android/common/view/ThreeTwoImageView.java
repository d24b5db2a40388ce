/*
 * An image view kept at a 3:2 width-to-height ratio whose vertical offset, also exposed through
 * the OFFSET property for animators, moves it by translation but never further up than its minimum
 * height allows.
 */
package com.lorrara.cheers.android.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Property;

import com.facebook.drawee.view.SimpleDraweeView;

public class ThreeTwoImageView extends SimpleDraweeView {

    public static final Property<ThreeTwoImageView, Float> OFFSET;

    static {
        OFFSET = new ThreeTwoOffsetProperty("offset");
    }

    private int minOffset;

    public ThreeTwoImageView(Context context) {
        super(context);
    }

    public ThreeTwoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeTwoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getOffset() {
        return getTranslationY();
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is forced to exactly two thirds of the given width: 300 gives 200, and 301 also
        // gives 200 after integer division.
        int height = width * 2 / 3;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    @TargetApi(16)
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (h > getMinimumHeight()) {
            // With minimum height 120 and height 200, minOffset is -80; when h is not above the
            // minimum, it keeps its earlier value, initially 0.
            minOffset = getMinimumHeight() - h;
        }
    }

    public void setOffset(float offset) {
        // Offsets below minOffset are clamped to it, so -100 becomes -80 in the example above, and
        // a redraw is requested only when the translation actually changes.
        offset = Math.max(minOffset, offset);
        if (offset != getTranslationY()) {
            setTranslationY(offset);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
