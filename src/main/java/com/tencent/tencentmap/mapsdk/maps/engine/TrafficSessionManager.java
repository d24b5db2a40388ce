/*
 * Keeps one TrafficController per MapRenderer and forwards start, stop and pause calls to it; a
 * call for a map without a session does nothing. As the close listener of every controller, it
 * clears the traffic data of all maps once no controller is running.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.util.HashMap;

public class TrafficSessionManager implements OnCloseListener {
    private HashMap<MapRenderer, TrafficController> sessions = new HashMap();

    private TrafficController getSession(MapRenderer map) {
        TrafficController trafficController;
        synchronized (sessions) {
            trafficController = sessions.get(map);
        }
        return trafficController;
    }

    // Clears every map's traffic data, only when no session is running any more
    @Override
    public void onClose() {
        synchronized (sessions) {
            for (TrafficController trafficController : sessions.values()) {
                if (trafficController != null && trafficController.isRunning()) {
                    return;
                }
            }
            for (MapRenderer map : sessions.keySet()) {
                map.getRenderEngine().writeTrafficData(null, 0, false, "", false);
            }
        }
    }

    /**
     * Only drops the entry; a running controller is not stopped here.
     */
    public void removeSession(MapRenderer map) {
        synchronized (sessions) {
            sessions.remove(map);
        }
    }

    public void addSession(MapRenderer map, DataDownloader downloader) {
        synchronized (sessions) {
            // Adding the same map twice keeps the first controller and its downloader.
            if (!sessions.containsKey(map)) {
                TrafficController trafficController = new TrafficController(map, downloader, this);
                sessions.put(map, trafficController);
            }
        }
    }

    public void startSession(MapRenderer map, String[] cityCodes) {
        TrafficController session = getSession(map);
        if (session != null) {
            session.start(cityCodes);
        }
    }

    public void stopSession(MapRenderer map) {
        TrafficController session = getSession(map);
        if (session != null) {
            session.stop();
        }
    }

    /**
     * The loader stops, but the controller stays marked running, so the close that follows leaves
     * every map's traffic data in place.
     */
    public void pauseSession(MapRenderer map) {
        TrafficController session = getSession(map);
        if (session != null) {
            session.stopUpdates();
        }
    }
}
