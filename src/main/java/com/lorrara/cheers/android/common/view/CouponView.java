/*
 * Draws a coupon-style label: a rounded block with the main text, an optional darker block with
 * side text, and an optional tilted shadow that peeks out behind them. onMeasure does all the
 * geometry. It fills mainRect, sideRect, shadowRect and clipPath and sets hasSideText. onDraw only
 * paints from those fields, so drawing relies on a measure pass having run first. setContent
 * stores the new strings, then asks for a new layout and a redraw so the geometry is rebuilt
 * before painting.
 */
package com.lorrara.cheers.android.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorrara.base.util.DisplayUtils;
import com.lorrara.cheers.android.R;

public class CouponView extends View {
    private int baseColor;
    private int darkColor;
    private int accentColor;

    private float sideTextPadding;
    private float textPadding;
    private float cornerRadius;
    private float separatorWidth;

    private Paint paint;
    private String mainText;
    private String sideText;
    private Rect textBounds = new Rect();
    private RectF mainRect = new RectF();
    private RectF sideRect = new RectF();
    private RectF shadowRect = new RectF();
    private RectF clipRect = new RectF();
    private boolean hasSideText;

    private Path clipPath = new Path();
    private boolean hasShadow;

    public CouponView(Context context) {
        super(context);

        init();
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @TargetApi(21)
    public CouponView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        Context context = getContext();

        paint = new CouponPaint(this, Paint.ANTI_ALIAS_FLAG);
        baseColor = ContextCompat.getColor(context, R.color.grey_44);
        darkColor = ContextCompat.getColor(context, R.color.black_22);
        accentColor = ContextCompat.getColor(context, R.color.yellow);

        textPadding = DisplayUtils.dip2px(context, 10);
        sideTextPadding = DisplayUtils.dip2px(context, 8);
        cornerRadius = DisplayUtils.dip2px(context, 2);
        separatorWidth = DisplayUtils.dip2px(context, 1);

        mainText = "";
        sideText = "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centers the text vertically in mainRect. Ascent is negative, so subtracting (descent +
        // ascent) / 2 moves the baseline down from the middle. For example, top 15, height 40,
        // ascent -28 and descent 7 give 35 + 10.5, truncated to 45. The side text uses the same
        // baseline.
        int baseline = (int) (mainRect.top + mainRect.height()/2 - (paint.descent() + paint.ascent()) / 2);

        if (hasShadow) {
            paint.setColor(baseColor);
            int saveCount = canvas.save();
            // DIFFERENCE against the rectangle around the coupon keeps only the parts of the
            // shifted and rotated shadow that fall outside it, so the shadow shows as an edge
            // sticking out rather than behind the body.
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
            canvas.translate(DisplayUtils.dip2px(getContext(), 4), -11);
            canvas.rotate(3);
            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, paint);
            canvas.restoreToCount(saveCount);
        }
        paint.setColor(baseColor);
        canvas.drawRoundRect(mainRect, cornerRadius, cornerRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(mainText, textPadding, baseline, paint);

        if (hasSideText) {
            paint.setColor(darkColor);
            canvas.drawRoundRect(sideRect, cornerRadius, cornerRadius, paint);
            paint.setColor(accentColor);
            // sideRect starts separatorWidth left of mainRect.right, so this accent strip is
            // painted over that overlap, after the dark block, to form the divider.
            canvas.drawRect(mainRect.right - separatorWidth, mainRect.top, mainRect.right, mainRect.bottom, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(sideText, mainRect.right + sideTextPadding, baseline, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // mainText goes straight to measureText and drawText, so it must not be null. An empty
        // string gives a block only as wide as the two paddings and 2 × dip2px(6) tall.
        int mainWidth = (int) (paint.measureText(mainText) + textPadding + sideTextPadding);
        int mainHeight = (int) DisplayUtils.dip2px(getContext(), 6) * 2;
        if (!TextUtils.isEmpty(mainText)) {
            paint.getTextBounds(mainText, 0, mainText.length(), textBounds);
            mainHeight += textBounds.height();
        }
        // The coupon sits 15 px below the top, which leaves room for the shadow because onDraw
        // shifts it 11 px upward.
        mainRect.set(0, 15, mainWidth, 15 + mainHeight);

        int sideWidth = 0;
        // A null or empty sideText hides the side block. sideWidth then stays 0, and the shadow
        // and clip cover only the main block.
        hasSideText = !TextUtils.isEmpty(sideText);
        if (hasSideText) {
            sideWidth = (int) ((int) paint.measureText(sideText) + textPadding + sideTextPadding);
            sideRect.set(mainRect.right - separatorWidth, mainRect.top, mainRect.right + sideWidth, mainRect.top + mainRect.height());
        }

        int totalWidth = mainWidth + sideWidth;
        shadowRect.set(0, 15, totalWidth, 15 + mainHeight);
        // The clip rectangle reaches 2 px above, right of and below the coupon, so the shadow is
        // also cut back just around the coupon's outline.
        clipRect.set(0, 13, totalWidth + 2, 15 + mainHeight + 2);
        clipPath.reset();
        clipPath.addRect(clipRect, Path.Direction.CW);
        // The parent's constraints are ignored. The extra 10px leaves room for the shadow's shift
        // to the right.
        setMeasuredDimension(totalWidth + 10, mainHeight + 30);
    }

    public void setContent(String mainText, String sideText, boolean hasShadow) {
        this.mainText = mainText;
        this.sideText = sideText;
        this.hasShadow = hasShadow;
        requestLayout();
        invalidate();
    }
}
