package com.tencent.tencentmap.mapsdk.maps.engine;

import java.util.HashMap;
import java.util.Iterator;

public class TrafficSessionManager implements OnCloseListener {
    private HashMap<MapEngine2, TrafficController> sessions = new HashMap();

    private TrafficController getSession(MapEngine2 model) {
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
            MapEngine2 mapHost = null;
            while (iterator.hasNext()) {
                mapHost = (MapEngine2) iterator.next();
                TrafficController trafficController = (TrafficController) sessions.get(mapHost);
                if (trafficController != null && trafficController.isRunning()) {
                    return;
                }
            }
            for (MapEngine2 model : sessions.keySet()) {
                model.getRenderEngine().writeTrafficData(null, 0, false, "", false);
            }
        }
    }

    public void removeSession(MapEngine2 model) {
        synchronized (sessions) {
            sessions.remove(model);
        }
    }

    public void addSession(MapEngine2 model, DataStyle dataStyle) {
        synchronized (sessions) {
            if (!sessions.containsKey(model)) {
                TrafficController trafficController = new TrafficController(model, dataStyle, this);
                sessions.put(model, trafficController);
            }
        }
    }

    public void startSession(MapEngine2 model, String[] cityCodes) {
        TrafficController session = getSession(model);
        if (session != null) {
            session.start(cityCodes);
        }
    }

    public void stopSession(MapEngine2 model) {
        TrafficController session = getSession(model);
        if (session != null) {
            session.stop();
        }
    }

    public void pauseSession(MapEngine2 model) {
        TrafficController session = getSession(model);
        if (session != null) {
            session.stopUpdates();
        }
    }
}
