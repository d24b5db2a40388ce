/*
 * Downloads traffic data for a list of cities and hands it to a Handler.Callback. start records
 * the cities and launches one UpdateTask per city whose data is due, and all nationwide cities
 * share one task keyed by the nationwide name. Each task downloads, unzips and checks the data on
 * a background executor, then sends it to the callback as MSG_UPDATE_DATA. When a task finishes,
 * RetryTimer schedules refreshCities, which repeats the cycle for the stored cities, so updates
 * continue until stop. lastUpdateTimes and runningTasks are keyed by the task's city name and are
 * shared by the caller's thread, the timer and the tasks.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.os.Handler;
import android.os.Message;

import com.tencent.map.lib.gl.JNI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrafficDataLoader {
    public static boolean useDemoServer = false;
    // The traffic server, without a trailing slash: this machine unless set (tests set the replacement server)
    private static volatile String serverUrl = "http://127.0.0.1:8090";
    private List<String> cityCodes;
    private DataDownloader downloader;
    /**
     * Launch time in ms of the most recent update for each task key. A missing key counts as time
     * 0, so that key is always due.
     */
    private HashMap<String, Long> lastUpdateTimes;
    private MapHost mapHost;
    RetryTimer retryTimer;
    private volatile boolean running;
    /**
     * Tasks still working, keyed by city name. Each task removes itself when done, and startUpdate
     * cancels them all before starting new ones.
     */
    HashMap<String, UpdateTask> runningTasks;
    private Handler.Callback callback;

    public TrafficDataLoader(Handler.Callback callback) {
        lastUpdateTimes = new HashMap();
        running = false;
        retryTimer = new RetryTimer(this);
        runningTasks = new HashMap();
        this.callback = callback;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    /**
     * The city name is URL-encoded into the query. The demo path segment is added only when both
     * MapLog.debugMode and useDemoServer are set.
     */
    private String buildUrl(String cityName, int type) {
        String serverDomain = serverUrl;
        if (MapLog.debugMode && useDemoServer) {
            serverDomain = serverUrl + "/rtt";
        }
        return ((serverDomain + "/?qt=rtt") + "&c=" + StringUtil.urlEncode(cityName));
    }

    void updateTrafficData(TrafficTask task) {
        if (task == null) {
            MapLog.debug("updateTrafficData params failure");
            return;
        }
        // The engine's current data source is first stored in DataVersionStore. A task built for a
        // different source is switched to it and marked for update, unless it was already marked.
        DataVersionStore.setDataSource(mapHost.getRenderEngine().getDataSource());
        if (task.dataType != DataVersionStore.getDataSource() && !task.needsUpdate) {
            task.needsUpdate = true;
            task.dataType = DataVersionStore.getDataSource();
        }
        String url = buildFullUrl(task.cityName, task.dataType);
        if (downloader == null) {
            MapLog.debug("no mDownloadExecutor failure");
            return;
        }
        byte[] trafficData = null;
        // Up to three download attempts are made, stopping at the first non-null result. If all
        // fail, the method only logs, and the timer armed in onPostExecute brings the next try.
        for (int i = 0; i < 3; i++) {
            MapLog.debug("i:" + i + " url : " + url);
            trafficData = downloader.download(url);
            if (trafficData != null) {
                break;
            }
        }
        if (trafficData == null) {
            MapLog.debug("net visit failure");
        } else {
            byte[] unzippedData = ZipUtil.unzip(trafficData);
            if (unzippedData == null) {
                MapLog.debug("unzip failure");
                return;
            }
            int dataLen = unzippedData.length;
            // The minimum size depends on the data source: 10 bytes for source 1, 8 bytes for
            // source 2, and no minimum for any other source.
            if (DataVersionStore.getDataSource() == 1 && dataLen < 10) {
                MapLog.debug("data format failure AMAP");
            } else if (DataVersionStore.getDataSource() == 2 && dataLen < 8) {
                MapLog.debug("data format failure NAVINFO");
            } else {
                // Byte 1 must be 0 or the data is dropped. The timestamp is read only when more
                // than 8 bytes exist, so even a 9-byte reply has bytes 2 to 7 available.
                int dataCode = unzippedData[1];
                if (dataCode != 0) {
                    MapLog.debug("data not DATA_OK");
                    return;
                }
                if (dataLen > 8) {
                    parseTimestamp(unzippedData, task);
                }
                sendDataMessage(unzippedData, task);
            }
        }
    }

    private void parseTimestamp(byte[] unzippedData, TrafficTask task) {
        // Type 2 reads bytes 2 to 5 as an int through ByteUtil and stores its decimal text. Other
        // types take bytes 2 to 7 as text in the platform charset.
        if (task.dataType == 2) {
            task.timestamp = String.valueOf(ByteUtil.bytesToInt(new byte[]{unzippedData[2], unzippedData[3], unzippedData[4], unzippedData[5]}));
        } else {
            task.timestamp = new String(unzippedData, 2, 6);
        }
    }

    private void startUpdate(String[] cityNames, boolean forceUpdate, MapHost mapHost) {
        // Earlier tasks are cancelled so only one set runs at a time. When no city is due, the
        // timer is armed instead so the check repeats later.
        cancelRunningTasks();
        ArrayList<TrafficTask> tasks = collectTrafficTasks(cityNames, forceUpdate, mapHost);
        if (tasks == null || tasks.isEmpty()) {
            retryTimer.increaseBackoff();
            return;
        }
        long currentTime = System.currentTimeMillis();
        for (TrafficTask task : tasks) {
            UpdateTask updateTask = new UpdateTask(this);
            runningTasks.put(task.cityName, updateTask);
            // The time is recorded at launch, not on success, so a failed download still pushes
            // back the next due check by the retry interval.
            lastUpdateTimes.put(task.cityName, currentTime);
            updateTask.executeOnExecutor(MapAsyncTask.DEFAULT_EXECUTOR, new TrafficTask[]{task});
        }
    }

    private boolean isUpdateDue(String cityname) {
        String key;
        // Only cities of type 1 keep their own key; all others share the nationwide entry.
        // Example: with a 60 s interval and the last update 59 s ago, the city is not yet due, and
        // at 60 s it is.
        if (mapHost.getRenderEngine().getCityType(cityname) != 1) {
            key = "全国";
        } else {
            key = cityname;
        }
        Long lastUpdate = lastUpdateTimes.get(key);
        long currentTime = System.currentTimeMillis();
        long lastTime = lastUpdate != null ? lastUpdate.longValue() : 0;
        if (currentTime - lastTime >= retryTimer.getRetryInterval()) {
            return true;
        }
        return false;
    }

    private boolean cityListChanged(String[] cityNames) {
        // Null or empty input counts as unchanged. Example: stored [A, B] with new [B, A] is
        // unchanged, but new [A, A] leaves B unmatched and counts as changed.
        if (cityNames == null || cityNames.length == 0) {
            return false;
        }
        if (cityCodes != null && cityNames.length == cityCodes.size()) {
            HashMap<String, Integer> remaining = new HashMap(cityCodes.size());
            for (String cityCode : cityCodes) {
                remaining.put(cityCode, Integer.valueOf(1));
            }
            for (String code : cityNames) {
                remaining.remove(code);
            }
            return !remaining.isEmpty();
        } else {
            return true;
        }
    }

    private String buildFullUrl(String cityCode, int dataType) {
        return buildUrl(cityCode, dataType) + "&fm=1";
    }

    private ArrayList<TrafficTask> collectTrafficTasks(String[] cityNames, boolean forceUpdate, MapHost mapHost) {
        boolean nationalTaskAdded = false;
        MapEngine engine = mapHost.getRenderEngine();
        ArrayList<TrafficTask> tasks = new ArrayList();
        // Empty codes and cities for which the engine has no traffic info are skipped, and
        // forceUpdate bypasses the due check.
        for (String cityCode : cityNames) {
            TrafficTask task;
            if (!StringUtil.isEmpty(cityCode)) {
                JNI.CityTrafficInfo cityTrafficInfo = engine.getCityTrafficInfo(cityCode);
                if (cityTrafficInfo != null && (forceUpdate || isUpdateDue(cityCode))) {
                    task = new TrafficTask(this);
                    task.timestamp = Long.toString(cityTrafficInfo.timeStamp);
                    task.needsUpdate = true;
                    // All cities covered by the nationwide data share a single task
                    if (cityTrafficInfo.isChina) {
                        if (nationalTaskAdded) {
                            continue;
                        } else {
                            task.cityName = "全国";
                            nationalTaskAdded = true;
                        }
                    } else {
                        task.cityName = cityCode;
                    }
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }

    /**
     * Called from RetryTimer. It does nothing after stop has cleared cityCodes, and it never
     * forces, so only due cities are fetched.
     */
    final synchronized void refreshCities() {
        if (!(cityCodes == null || cityCodes.isEmpty())) {
            startUpdate(cityCodes.toArray(new String[cityCodes.size()]), false, mapHost);
        }
    }

    private void sendDataMessage(byte[] unzippedData, TrafficTask task) {
        // Data that arrives after stop is dropped. The message goes to the callback synchronously,
        // on the task's background thread.
        if (running) {
            Message message = new Message();
            message.what = TrafficController.MSG_UPDATE_DATA;
            message.arg1 = 1;
            message.obj = new Object[]{unzippedData, task.cityName, task.timestamp};
            callback.handleMessage(message);
        }
    }

    private boolean needForceUpdate(String[] cityNames) {
        if (cityNames.length == 0) {
            return false;
        }
        // Only the first city is checked, and against a fixed 60 s rather than the back-off
        // interval; an empty array never forces.
        String key = cityNames[0];
        int cityType = mapHost.getRenderEngine().getCityType(key);
        if (cityType != 1) {
            key = "全国";
        }
        Long lastUpdate = lastUpdateTimes.get(key);
        long now = System.currentTimeMillis();
        long lastTime = lastUpdate != null ? lastUpdate.longValue() : 0;
        if (now - lastTime >= 60000) {
            return true;
        }
        return false;
    }

    private void cancelRunningTasks() {
        if (!runningTasks.isEmpty()) {
            // The keys are copied first so entries can be removed without disturbing iteration
            // over the map.
            ArrayList<String> codes = new ArrayList<>(runningTasks.size());
            for (Map.Entry<String, UpdateTask> entry : runningTasks.entrySet()) {
                codes.add(entry.getKey());
            }
            for (String code : codes) {
                UpdateTask task = runningTasks.get(code);
                if (task != null) {
                    task.cancel(true);
                    runningTasks.remove(code);
                }
            }
        }
        runningTasks.clear();
    }

    final void notifyRetry() {
        if (running) {
            Message message = new Message();
            message.what = TrafficController.MSG_RETRY;
            callback.handleMessage(message);
        }
    }

    private void sendCloseMessage() {
        Message message = new Message();
        message.what = TrafficController.MSG_CLOSE;
        callback.handleMessage(message);
    }

    /**
     * Clearing lastUpdateTimes makes every city due at the next start. The close message is sent
     * last, after all state has been reset.
     */
    public synchronized void stop() {
        running = false;
        if (retryTimer != null) {
            retryTimer.cancelRetry();
        }
        lastUpdateTimes.clear();
        cancelRunningTasks();
        cityCodes = null;
        sendCloseMessage();
    }

    public void setDownloader(DataDownloader downloader) {
        this.downloader = downloader;
    }

    /**
     * Returns true only for a start from the stopped state. While running, a start forces a
     * refetch when the first city's data is at least 60 s old, or fetches only the due cities when
     * the city set differs, and otherwise keeps the current cycle. The back-off is reset in every
     * case.
     */
    public synchronized boolean start(String[] cityNames, MapHost mapHost) {
        boolean started = false;
        MapLog.debug("start --------");
        this.mapHost = mapHost;
        if (running) {
            if (needForceUpdate(cityNames)) {
                MapLog.debug("start needForceUpdate");
                startUpdate(cityNames, true, mapHost);
                cityCodes = Arrays.asList(cityNames);
            } else if (cityListChanged(cityNames)) {
                MapLog.debug("start city changed");
                startUpdate(cityNames, false, mapHost);
                cityCodes = Arrays.asList(cityNames);
            }
            retryTimer.reset();
        } else {
            MapLog.debug("start isn't running");
            // Running before the tasks start, so that a task ending at once is not dropped
            running = true;
            startUpdate(cityNames, true, mapHost);
            cityCodes = Arrays.asList(cityNames);
            retryTimer.reset();
            started = true;
        }
        return started;
    }
}
