/*
 * Draws a two-line rectangular frame over a RelativeLayout's children. Colours and widths come
 * from styled attributes when attributes are given, otherwise from fixed defaults. One Paint is
 * set up once and reused on every draw pass.
 */
package com.lorrara.cheers.android.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorrara.base.util.DisplayUtils;
import com.lorrara.cheers.android.AppStyleables;

public class BorderedRelativeLayout extends RelativeLayout{
    private Paint paint;
    private float borderWidth; //非拉伸区域边框宽度
    private float strokeWidth; //正方形边框宽度（包括拉伸区域）
    private int fillColor;
    private int borderColor;

    public BorderedRelativeLayout(Context context) {
        super(context);
        initBorder(context, null);
    }

    public BorderedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBorder(context, attrs);
    }

    public BorderedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBorder(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BorderedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initBorder(context, attrs);
    }

    /**
     * Attribute indexes are 0 border colour, 1 border width in pixels (default 1), 2 a multiplier
     * for the outer stroke (default 3) and 3 fill colour; with a 2px border and the default
     * multiplier, strokeWidth is 6.
     */
    private void initBorder(Context context, AttributeSet attrs) {
        borderColor = Color.BLACK;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.BorderedRelativeLayout);
            borderColor = typedArray.getColor(0, Color.BLACK);
            borderWidth = typedArray.getDimensionPixelSize(1, 1);
            strokeWidth = borderWidth * typedArray.getFloat(2, 3.0f);
            fillColor = typedArray.getColor(3, Color.TRANSPARENT);

            typedArray.recycle();
        } else {
            borderWidth = DisplayUtils.dip2px(context, 1);
            strokeWidth = borderWidth * 3.0f;
            fillColor = Color.TRANSPARENT;
        }

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setColor(borderColor);
    }

    private void drawBorder(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Insetting by half the stroke keeps the thick outer line inside the view: with
        // strokeWidth 6 the rect runs from 3 to width-3, and the stroke covers 0 to 6 on each
        // edge.
        float inset = strokeWidth/2;
        float right = width - inset;
        float bottom = height - inset;

        // The style and colour are reset on every draw because the previous pass may have left
        // FILL_AND_STROKE and the fill colour on this shared paint.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRect(inset, inset, right, bottom, paint);

        if(fillColor != Color.TRANSPARENT) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(fillColor);
        } else {
            paint.setStrokeWidth(borderWidth);
        }

        // The inner rect sits one strokeWidth further in. With strokeWidth 6 its edge is at 9, so
        // a 2px line spans 8 to 10 and leaves a gap after the outer line. With a fill colour, the
        // inner rect is instead filled and stroked at strokeWidth.
        canvas.drawRect(inset + strokeWidth, inset + strokeWidth, right - strokeWidth, bottom - strokeWidth, paint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawing waits until initBorder has created the paint; running after super.dispatchDraw
        // puts the frame above the children.
        if(paint != null) {
            drawBorder(canvas);
        }
    }
}
