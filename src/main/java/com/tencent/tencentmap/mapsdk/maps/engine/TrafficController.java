/*
 * Connects one map to its TrafficDataLoader. start and stop drive the loader and notify
 * TrafficListeners, while the loader reports back by calling handleMessage directly on its own
 * thread, not through a message queue. An update message writes the data into the render engine
 * and asks for a redraw, a retry message extends the loader's back-off, and a close message is
 * forwarded to the OnCloseListener. running records whether traffic is on and is read by the
 * session manager when a close arrives.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class TrafficController implements Handler.Callback {
    private boolean running;
    private MapHost mapHost;
    private TrafficDataLoader trafficLoader;
    private OnCloseListener closeListener;
    private List<TrafficListener> listeners;

    public TrafficController(MapHost mapHost, DataDownloader downloader, OnCloseListener onCloseListener) {
        running = false;
        this.mapHost = mapHost;
        trafficLoader = new TrafficDataLoader(this);
        trafficLoader.setDownloader(downloader);
        closeListener = onCloseListener;
        listeners = new ArrayList();
    }

    private int writeTrafficData(byte[] tmcData, int dataLen, boolean writeEstimate, String cityCode, boolean writeHD) {
        // The engine's return value is passed back to the caller, and handleMessage treats -1 as
        // failure.
        int result = mapHost.getRenderEngine().writeTrafficData(tmcData, dataLen, writeEstimate, cityCode, true);
        mapHost.getMapController().requestRender();
        return result;
    }

    public void stop() {
        // running is cleared before the loader stops because trafficLoader.stop sends MSG_CLOSE
        // straight to handleMessage, and the close listener checks isRunning to decide whether any
        // traffic is still on.
        running = false;
        if (trafficLoader != null) {
            trafficLoader.stop();
        }
        synchronized (listeners) {
            for (TrafficListener trafficListener : listeners) {
                trafficListener.onTrafficStopped();
            }
        }
    }

    public void start(String[] cityCodes) {
        // The loader returns true only when it moves from stopped to running, so listeners hear
        // onTrafficStarted once per start. A restart with a new city list changes nothing here.
        if (trafficLoader.start(cityCodes, mapHost)) {
            running = true;
            synchronized (listeners) {
                for (TrafficListener trafficListener : listeners) {
                    trafficListener.onTrafficStarted();
                }
            }
        }
    }

    /**
     * Unlike stop, this leaves running set and notifies no listener. The loader still sends
     * MSG_CLOSE, but a close listener that checks isRunning sees this controller as still on.
     */
    public void stopUpdates() {
        if (trafficLoader != null) {
            trafficLoader.stop();
        }
    }

    public boolean isRunning() {
        return running;
    }

    final static int MSG_RETRY = 3;
    final static int MSG_UPDATE_DATA = 2;
    final static int MSG_CLOSE = 1;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case TrafficController.MSG_CLOSE:
                MapLog.debug("handleMessage MSG_CLOSE");
                if (closeListener != null) {
                    closeListener.onClose();
                }
                break;
            case TrafficController.MSG_UPDATE_DATA:
                // The loader packs the payload as data, city name and timestamp, in that order.
                Object[] objs = (Object[]) msg.obj;
                byte[] tmcData = (byte[]) objs[0];
                String cityCode = (String) objs[1];
                int result = writeTrafficData(tmcData, tmcData.length, true, cityCode, true);
                // On -1 the data has already gone through writeTrafficData and a redraw was
                // requested, but listeners are not notified.
                if (result == -1) {
                    MapLog.debug("handleMessage MSG_UPDATE_DATA result=-1 time:" + ((String) objs[2]));
                    break;
                }
                MapLog.debug("handleMessage MSG_UPDATE_DATA success time:" + ((String) objs[2]));
                synchronized (listeners) {
                    for (TrafficListener trafficListener : listeners) {
                        trafficListener.onTrafficUpdated((String) objs[2]);
                    }
                }
                break;
            case TrafficController.MSG_RETRY:
                MapLog.debug("handleMessage MSG_RETRY");
                trafficLoader.retryTimer.increaseBackoff();
                break;
        }
        return false;
    }
}
