package com.lorrara.cheers.android.common.view;

import android.os.Message;

class WheelSnapTask implements Runnable {
    final int direction;
    final WheelView wheelView;

    WheelSnapTask(WheelView wheelView, int direction) {
        this.wheelView = wheelView;
        this.direction = direction;
    }

    /**
     * Blocks its thread with one 2 ms sleep per pixel step. It sends a what=1 message to the wheel
     * handler after every move.
     */
    public void run() {
        int i = this.direction > 0 ? this.direction : -this.direction;
        int i2 = this.direction > 0 ? 1 : -1;
        // Move one pixel per step, then apply the remainder and report the selected item
        while (true) {
            // With direction -3, i starts at 3 and the sign is -1. There are two steps of -1, then
            // the last step moves the remaining pixel, (i + 1) times sign with i at 0.
            i--;
            if (i > 0) {
                for (WheelItem wheelItem : this.wheelView.itemList) {
                    wheelItem.newY(1 * i2);
                }
                Message message = new Message();
                message.what = 1;
                this.wheelView.handler.sendMessage(message);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                for (WheelItem wheelItem : this.wheelView.itemList) {
                    wheelItem.newY((i + 1) * i2);
                }
                Message message2 = new Message();
                message2.what = 1;
                this.wheelView.handler.sendMessage(message2);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                // Only the first selected item is reported. A null onSelectListener skips the
                // report, but the task still ends.
                for (WheelItem wheelItem2 : this.wheelView.itemList) {
                    if (wheelItem2.isSelected()) {
                        if (this.wheelView.onSelectListener != null) {
                            this.wheelView.onSelectListener.endSelect(wheelItem2.index, wheelItem2.text);
                        }
                        break;
                    }
                }
                return;
            }
        }
    }
}
