/*
 * Runnable that calls the held indicator's refreshLayout when it runs, so the refresh can be
 * posted to run later.
 */
package com.lorrara.cheers.android.common.view;

class CirclePageIndicatorRedrawTask implements Runnable {
    final CirclePageIndicator indicator;

    CirclePageIndicatorRedrawTask(CirclePageIndicator indicator) {
        this.indicator = indicator;
    }

    public void run() {
        this.indicator.refreshLayout();
    }
}
