/*
 * All rows share one running offset and stay exactly itemHeight apart, so at most one row's top
 * lies in the centre window. While a finger is down, the drag sets that running offset, and
 * release commits it into every row's top. Worker threads only change offsets and send message 1,
 * so invalidate always runs on the main looper. setData must run before setDefault and getSelected
 * have any rows to act on.
 */
package com.lorrara.cheers.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorrara.base.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker showing five rows; the row on the centre line is the selected one. A drag moves
 * the rows, a quick release flings them through WheelFlingTask and any other release snaps the
 * selected row onto the centre line through WheelSnapTask. Both tasks run on their own threads and
 * redraw through the what=1 message of handler.
 */
public class WheelView extends View implements Handler.Callback {
    /**
     * The measured height is five rows, and VISIBLE_ITEMS / 2 puts two rows above the centre row.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Milliseconds; a release sooner than this after the press is a fling only if the finger also
     * moved more than one row.
     */
    private static final long FLING_TIME = 200;

    final List<WheelItem> itemList = new ArrayList<>();
    /**
     * Bound to the main looper with this view as callback, so message 1 sent from a snap or fling
     * thread is handled on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), this);
    OnWheelSelectListener onSelectListener;
    int itemHeight;

    private int selectedY;
    private float normalTextSize;
    private float selectedTextSize;
    private Paint paint;
    private int downY;
    private long downTime;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        itemHeight = (int) DisplayUtils.dip2px(context, 40);
        // Two rows below the top edge: with 100 px rows, the centre row's top sits at 200.
        selectedY = itemHeight * (VISIBLE_ITEMS / 2);
        normalTextSize = DisplayUtils.dip2px(context, 15);
        selectedTextSize = DisplayUtils.dip2px(context, 19);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        itemList.clear();
        for (int i = 0; i < data.size(); i++) {
            // Row i starts i rows below the centre line, so row 0 is the selected row right after
            // setData.
            itemList.add(new WheelItem(i, data.get(i), selectedY + i * itemHeight, itemHeight, selectedY));
        }
        invalidate();
    }

    /**
     * Puts the row at index on the centre line without animation.
     */
    public void setDefault(int index) {
        for (WheelItem item : itemList) {
            item.move = 0;
            // With 100 px rows and index 2, row 0 gets top 0, row 2 gets 200 and row 4 gets 400.
            item.y = selectedY + (item.index - index) * itemHeight;
        }
        invalidate();
    }

    /**
     * Index of the selected row, or -1 when no row is on the centre line.
     */
    public int getSelected() {
        for (WheelItem item : itemList) {
            if (item.isSelected()) {
                return item.index;
            }
        }
        return -1;
    }

    /**
     * Sets the running offset of every row and asks for a redraw; called from any thread.
     */
    void moveItems(int offset) {
        for (WheelItem item : itemList) {
            // The offset is the total drag since the press, so it replaces the old value instead
            // of adding to it.
            item.move = offset;
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * Commits offset as the end of a move, then snaps the selected row onto the centre line.
     */
    void slowMove(int offset) {
        for (WheelItem item : itemList) {
            item.newY(offset);
        }
        handler.sendEmptyMessage(1);
        for (WheelItem item : itemList) {
            if (item.isSelected()) {
                // Example: with 100 px rows and the centre at 200, an upward drag of 130 leaves
                // row 1 at top 170, so the snap gets 30.
                new Thread(new WheelSnapTask(this, item.distanceToSelected())).start();
                return;
            }
        }
    }

    /**
     * When a move has left no row on the centre line, snaps the nearer end row back onto it.
     */
    void onMoveFinished() {
        if (itemList.isEmpty()) {
            return;
        }
        for (WheelItem item : itemList) {
            if (item.isSelected()) {
                return;
            }
        }
        WheelItem first = itemList.get(0);
        // A negative distance means a downward drag left the first row below the centre, so that
        // row snaps back; otherwise the list went up past its end and the last row is used.
        // Example: dragging fresh data down 300 puts row 0 at 500, which gives -300.
        WheelItem end = first.distanceToSelected() < 0 ? first : itemList.get(itemList.size() - 1);
        new Thread(new WheelSnapTask(this, end.distanceToSelected())).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            invalidate();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always five rows, whatever height the parent's spec asks for.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), itemHeight * VISIBLE_ITEMS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        for (WheelItem item : itemList) {
            int top = item.y + item.move;
            if (top <= -itemHeight || top >= getHeight()) {
                continue;
            }
            if (item.isSelected()) {
                paint.setTextSize(selectedTextSize);
                paint.setColor(0xff333333);
            } else {
                paint.setTextSize(normalTextSize);
                paint.setColor(0xffaaaaaa);
            }
            // Because ascent is negative, this centres the glyphs in the row: ascent -40 and
            // descent 10 put the baseline 15 px below the row's middle.
            float baseline = top + itemHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(item.text, centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int dy = (int) event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getY();
                downTime = System.currentTimeMillis();
                // Returning true for the press is what lets this view receive the later move and
                // up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveItems(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example with 100 px rows: a 150 px drag released after 120 ms flings, while the
                // same drag after 250 ms, or a 90 px drag, snaps.
                if (System.currentTimeMillis() - downTime < FLING_TIME && Math.abs(dy) > itemHeight) {
                    for (WheelItem item : itemList) {
                        // Commits the drag first, so the rows stay where the finger left them
                        // before the fling thread starts.
                        item.newY(dy);
                    }
                    new Thread(new WheelFlingTask(this, dy)).start();
                } else {
                    slowMove(dy);
                    // Must come after slowMove: a drag past either end leaves no row selected, so
                    // slowMove starts no snap and this call supplies it.
                    onMoveFinished();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
