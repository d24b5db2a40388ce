package com.tencent.tencentmap.mapsdk.maps.engine;

import java.util.HashMap;
import java.util.Iterator;

public class TrafficSessionManager implements OnCloseListener {
    private HashMap<MapRenderer, TrafficController> sessions = new HashMap();

    private TrafficController getSession(MapRenderer model) {
        TrafficController trafficController;
        synchronized (sessions) {
            trafficController = (TrafficController) sessions.get(model);
        }
        return trafficController;
    }

    // Clears every map's traffic data, only when no session is running any more
    @Override
    public void onClose() {
        synchronized (sessions) {
            Iterator iterator = sessions.keySet().iterator();
            MapRenderer mapHost = null;
            while (iterator.hasNext()) {
                mapHost = (MapRenderer) iterator.next();
                TrafficController trafficController = (TrafficController) sessions.get(mapHost);
                if (trafficController != null && trafficController.isRunning()) {
                    return;
                }
            }
            for (MapRenderer model : sessions.keySet()) {
                model.getRenderEngine().writeTrafficData(null, 0, false, "", false);
            }
        }
    }

    public void removeSession(MapRenderer model) {
        synchronized (sessions) {
            sessions.remove(model);
        }
    }

    public void addSession(MapRenderer model, DataDownloader downloader) {
        synchronized (sessions) {
            if (!sessions.containsKey(model)) {
                TrafficController trafficController = new TrafficController(model, downloader, this);
                sessions.put(model, trafficController);
            }
        }
    }

    public void startSession(MapRenderer model, String[] cityCodes) {
        TrafficController session = getSession(model);
        if (session != null) {
            session.start(cityCodes);
        }
    }

    public void stopSession(MapRenderer model) {
        TrafficController session = getSession(model);
        if (session != null) {
            session.stop();
        }
    }

    public void pauseSession(MapRenderer model) {
        TrafficController session = getSession(model);
        if (session != null) {
            session.stopUpdates();
        }
    }
}
