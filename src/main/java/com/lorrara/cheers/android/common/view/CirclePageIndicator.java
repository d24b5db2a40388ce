/*
 * Draws a centred row of dots, one per pager page, and fills the dot at currentPosition with the
 * selected colour. setViewPager copies the page count and current item from the pager and its
 * adapter. refreshLayout caches the width and vertical centre that onDraw uses, and hides the view
 * when there are fewer than two pages. setCurrentPosition moves the highlight and redraws.
 */
package com.lorrara.cheers.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.lorrara.base.util.DisplayUtils;
import com.lorrara.cheers.android.AppStyleables;

public class CirclePageIndicator extends View {
	/** circle radius */
    private float radius;
    
    /** distance between circle centers*/
    private float spacing;
    
    /** height center of the indicator*/
    private float centerY;
  
    /** view width */
    private int viewWidth;
    
    /** select circle paint */
    private Paint selectedPaint;
    
    /** unselect circle paint */
    private Paint unselectedPaint;
    
    /** view pager */
    private ViewPager viewPager;
    
    /** current position */
    private int currentPosition;
    
    /** page count */
    private int pageCount;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);    

        radius = DisplayUtils.dip2px(context, 3.5f);
        spacing = DisplayUtils.dip2px(context , 16);
        
        setWillNotDraw(false);

        // Attribute 0 is the unselected colour and 1 the selected colour; both default to 0, which
        // is fully transparent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.CirclePageIndicator);

        int unselectedColor = 0;
        int selectedColor = 0;
        try {
            unselectedColor = typedArray.getColor(0, 0);
            selectedColor = typedArray.getColor(1, 0);

            setColors(unselectedColor, selectedColor);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * The pager must already have an adapter, because syncWithPager reads its count at once; a
     * null pager is stored without syncing.
     */
    public void setViewPager(ViewPager view) {
        viewPager = view;
        
        if (viewPager != null) {
        	syncWithPager();
        }
    }
    
    /**
     * synchronize the component with the pager
     */
    private void syncWithPager() {
    	PagerAdapter thisAdapter = viewPager.getAdapter();
    	pageCount = thisAdapter.getCount();
    	currentPosition = viewPager.getCurrentItem();
        post(new CirclePageIndicatorRedrawTask(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until refreshLayout runs, viewWidth and centerY are 0, so the row is centred on x 0
        // along the top edge.
        float xPosition = getFirstCircleX();
        
        for (int i = 0; i < pageCount; ++i) {
        	// draw selected circle for the current position
        	if (i == currentPosition) {
        		canvas.drawCircle(xPosition, centerY, radius, selectedPaint);
        	} else {
        		// draw unselected circle for the position
        		canvas.drawCircle(xPosition, centerY, radius, unselectedPaint);
        	}
        	
        	xPosition += spacing;
        }
    }

    /**
     * Only the highlight moves; pageCount is not re-read, and a position outside 0..pageCount-1
     * leaves every dot unselected.
     */
    public void setCurrentPosition(int position) {
    	currentPosition = position;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * set unselected color and selected color 
     * @param unselectColor color of the unselected circles
     * @param fillColor color of the selected circle
     */
    private void setColors(int unselectColor, int fillColor) {
        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint.setColor(unselectColor);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(fillColor);
    }

    final void refreshLayout() {
        viewWidth = getWidth();

        // Integer division: a height of 21 gives a centre of 10.
        centerY = getHeight() / 2;
        
        if(pageCount <= 1) {
            setVisibility(View.GONE);
        } else {
            invalidate();
        	setVisibility(View.VISIBLE);
        }
    }

    /**
     * Centres the row: with viewWidth 300, spacing 48 and 4 pages, dotsWidth is 144 and the first
     * centre is 78, giving centres at 78, 126, 174 and 222.
     */
    private float getFirstCircleX() {
        float dotsWidth = spacing * (pageCount - 1);
        return ( viewWidth - dotsWidth) / 2.0f;
    }
}
