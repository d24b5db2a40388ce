/*
 * Splits a wheel row's position into a committed top and a pending drag offset, so a drag can be
 * drawn first and folded in later by newY.
 */
package com.lorrara.cheers.android.common.view;

/**
 * One row of a WheelView. y is the committed top of the row and move is the offset of a drag or a
 * fling still running; the row is selected while its top lies within half a row of selectedY.
 */
class WheelItem {
    final int index;
    final String text;
    private final int itemHeight;
    private final int selectedY;
    int y;
    int move;

    WheelItem(int index, String text, int y, int itemHeight, int selectedY) {
        this.index = index;
        this.text = text;
        this.y = y;
        this.itemHeight = itemHeight;
        this.selectedY = selectedY;
    }

    /**
     * Drops the running move and shifts the committed top by offset.
     */
    void newY(int offset) {
        move = 0;
        y += offset;
    }

    boolean isSelected() {
        int top = y + move;
        // Integer halving makes the window half-open: with itemHeight 100 and selectedY 200, tops
        // from 151 to 250 count and 150 does not.
        return top > selectedY - itemHeight / 2 && top <= selectedY + itemHeight / 2;
    }

    /**
     * Offset that brings this row onto the centre line.
     */
    int distanceToSelected() {
        // Positive means the row must move down: a top of 170 against selectedY 200 gives 30.
        return selectedY - (y + move);
    }
}
