package com.lorrara.cheers.android.common.view;

class WheelFlingTask implements Runnable {
    final int direction;
    final WheelView wheelView;

    WheelFlingTask(WheelView wheelView, int direction) {
        this.wheelView = wheelView;
        this.direction = direction;
    }

    /**
     * Sleeps 5 ms per 10-pixel step. With itemHeight 40 that is 20 steps, about 100 ms of
     * blocking.
     */
    public void run() {
        int i = 0;
        while (true) {
            if (i >= this.wheelView.itemHeight * 5) {
                int i2;
                WheelView wheelView = this.wheelView;
                if (this.direction > 0) {
                    i2 = i - 10;
                } else {
                    i2 = (0 - i) + 10;
                }
                // Passes the last offset given to moveItems (190 in that example), signed by
                // direction.
                wheelView.slowMove(i2);
                this.wheelView.onMoveFinished();
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            int i3 = this.direction > 0 ? i : -i;
            this.wheelView.moveItems(i3);
            i += 10;
        }
    }
}
