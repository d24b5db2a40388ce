package com.lorrara.cheers.android.common.view;

import android.os.Message;

class WheelSnapTask implements Runnable {
    final int distance;
    final WheelView wheelView;

    WheelSnapTask(WheelView wheelView, int distance) {
        this.wheelView = wheelView;
        this.distance = distance;
    }

    /**
     * Blocks its thread with one 2 ms sleep per pixel step. It sends a what=1 message to the wheel
     * handler after every move.
     */
    public void run() {
        int remaining = this.distance > 0 ? this.distance : -this.distance;
        int sign = this.distance > 0 ? 1 : -1;
        // Move one pixel per step, then apply the remainder and report the selected item
        while (true) {
            // With distance -3, remaining starts at 3 and the sign is -1. There are two steps of -1,
            // then the last step moves the remaining pixel, (remaining + 1) times sign with remaining
            // at 0.
            remaining--;
            if (remaining > 0) {
                for (WheelItem wheelItem : this.wheelView.itemList) {
                    wheelItem.newY(sign);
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
                    wheelItem.newY((remaining + 1) * sign);
                }
                Message message = new Message();
                message.what = 1;
                this.wheelView.handler.sendMessage(message);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Only the first selected item is reported. A null onSelectListener skips the
                // report, but the task still ends.
                for (WheelItem wheelItem : this.wheelView.itemList) {
                    if (wheelItem.isSelected()) {
                        if (this.wheelView.onSelectListener != null) {
                            this.wheelView.onSelectListener.endSelect(wheelItem.index, wheelItem.text);
                        }
                        break;
                    }
                }
                return;
            }
        }
    }
}
