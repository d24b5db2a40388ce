/*
 * Runs one TrafficTask's download on MapAsyncTask's default executor. An exception triggers
 * MSG_RETRY through the loader. In every case the task removes itself from runningTasks while
 * holding the loader's lock, the same lock its synchronized methods use.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

class UpdateTask extends MapAsyncTask<TrafficTask, Void, Void> {
    final TrafficDataLoader owner;

    UpdateTask(TrafficDataLoader trafficDataLoader) {
        owner = trafficDataLoader;
    }

    @Override
    protected Void doInBackground(TrafficTask... trafficTasks) {
        if (trafficTasks == null || trafficTasks.length < 1) {
            MapLog.debug("updateTrafficData params failure");
        } else {
            try {
                owner.updateTrafficData(trafficTasks[0]);
            } catch (Exception e) {
                MapLog.debug("updateTrafficData exception:" + MapLog.getStackTrace(e));
                owner.notifyRetry();
            } finally {
                synchronized (owner) {
                    if (trafficTasks[0] != null) {
                        owner.runningTasks.remove(trafficTasks[0].cityName);
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Each finished task arms the retry timer, which keeps the periodic refresh going. With
        // several cities, the last task to finish sets the delay, because each call replaces the
        // pending message.
        owner.retryTimer.increaseBackoff();
    }
}
