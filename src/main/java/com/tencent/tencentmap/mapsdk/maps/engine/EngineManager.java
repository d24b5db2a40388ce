/*
 * The listener list and the timer are guarded by this object's lock. The timer exists exactly
 * while the list is non-empty, and each tick works on a copy of the list.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Asks every registered engine ten times a second whether it needs a frame, on one timer thread
 * that runs while any engine is registered.
 */
class EngineManager {
    private static final long INTERVAL = 100;
    private final List<EngineManagerListener> listeners = new ArrayList<EngineManagerListener>();
    private Timer timer;

    synchronized void addListener(EngineManagerListener listener) {
        // Adding the same listener twice registers it only once.
        if (!listeners.contains(listener))
            listeners.add(listener);
        if (timer == null) {
            // The timer thread is a daemon, so it does not keep the process alive.
            timer = new Timer("map-engine-manager", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    tick();
                }
            }, INTERVAL, INTERVAL);
        }
    }

    synchronized void removeListener(EngineManagerListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && timer != null) {
            // A cancelled Timer cannot be rescheduled, so the next addListener builds a new one.
            timer.cancel();
            timer = null;
        }
    }

    private void tick() {
        List<EngineManagerListener> current;
        synchronized (this) {
            // Copied under the lock so the listeners run outside it and can add or remove
            // listeners without disturbing this loop.
            current = new ArrayList<EngineManagerListener>(listeners);
        }
        for (EngineManagerListener listener : current)
            listener.refreshIfNeeded();
    }
}
