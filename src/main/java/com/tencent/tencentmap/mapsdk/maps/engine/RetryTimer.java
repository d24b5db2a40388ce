/*
 * A Handler that schedules the next traffic refresh. Each increaseBackoff replaces any pending
 * message 0 with one delayed by the current interval, and when that message fires, handleMessage
 * calls owner.refreshCities on this handler's thread. It uses the no-argument Handler constructor,
 * so it binds to the Looper of the thread that creates the loader, and reset restores the
 * one-minute interval.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.os.Handler;
import android.os.Message;

class RetryTimer extends Handler {
    final TrafficDataLoader owner;
    private int retryCount;
    private int retryIntervalMs;

    RetryTimer(TrafficDataLoader trafficDataLoader) {
        retryCount = 0;
        retryIntervalMs = 60000;
        owner = trafficDataLoader;
    }

    /**
     * Cancelling first keeps at most one refresh pending.
     */
    private void scheduleRetry(int millis) {
        cancelRetry();
        sendEmptyMessageDelayed(0, millis);
    }

    public synchronized void reset() {
        retryCount = 0;
        retryIntervalMs = 60000;
    }

    // After three attempts the interval grows from one to three minutes
    public synchronized void increaseBackoff() {
        // Example after a reset: calls one to three each wait 60 s and raise retryCount to 3, and
        // the fourth and later calls wait 180 s until the next reset.
        if (retryCount >= 3) {
            retryIntervalMs = 180000;
        } else {
            retryIntervalMs = 60000;
            retryCount++;
        }
        scheduleRetry(retryIntervalMs);
    }

    public synchronized void cancelRetry() {
        if (hasMessages(0)) {
            removeMessages(0);
        }
    }

    public synchronized int getRetryInterval() {
        return retryIntervalMs;
    }

    @Override
    public void handleMessage(Message message) {
        owner.refreshCities();
    }
}
