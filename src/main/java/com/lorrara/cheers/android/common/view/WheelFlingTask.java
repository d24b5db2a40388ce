/*
 * Runnable that animates a fling on a WheelView in steps of 10 pixels with 5 ms sleeps, then
 * settles through slowMove and onMoveFinished, and it blocks whichever thread runs it for the
 * whole fling.
 */
package com.lorrara.cheers.android.common.view;

class WheelFlingTask implements Runnable {
    final int direction;
    final WheelView wheelView;

    WheelFlingTask(WheelView wheelView, int direction) {
        this.wheelView = wheelView;
        this.direction = direction;
    }

    public void run() {
        int offset = 0;
        while (true) {
            // Stops once the offset reaches five item heights, so with itemHeight 40 moveItems
            // gets 0, 10, up to 190 and then slowMove gets 190.
            if (offset >= this.wheelView.itemHeight * 5) {
                int lastOffset;
                if (this.direction > 0) {
                    lastOffset = offset - 10;
                } else {
                    // Taking back the final step of 10 gives the offset last passed to moveItems,
                    // negated when direction is not positive.
                    lastOffset = (0 - offset) + 10;
                }
                this.wheelView.slowMove(lastOffset);
                this.wheelView.onMoveFinished();
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Direction only sets the sign, and zero counts as negative.
            int signedOffset = this.direction > 0 ? offset : -offset;
            this.wheelView.moveItems(signedOffset);
            offset += 10;
        }
    }
}
