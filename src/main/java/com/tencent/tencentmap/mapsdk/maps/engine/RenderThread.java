/*
 * Runs a loop that, every frame interval, turns pending redraw requests into one REDRAW command
 * and fires the refresher after 500 ms without interaction. It can also park on the queue's
 * waitLock while waitForRender is set.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

class RenderThread extends Thread {

    /**
     * Cleared by destroy; the loop exits after finishing its current pass, or after a wait on
     * waitLock is notified.
     */
    private volatile boolean running;
    final RenderQueue owner;

    RenderThread( RenderQueue queue ) {
        super();
        this.owner = queue;
    }

    public void destroy() {
        running = false;
    }

    @Override
    public void run() {
        while( running ) {
            synchronized (owner.renderRequests) {
            	if (!owner.renderRequests.isEmpty()) {
                    owner.listener.onCommand(MapCommand.REDRAW);
                    owner.renderRequests.clear();
                }
            }

            if (owner.interacting) {
                if (System.currentTimeMillis() - owner.lastInteractionTime > 500) {
                    owner.interacting = false;

                    if(owner.refresher != null){
                        owner.refresher.refresh();
                    }
                }
            }

            try {
                // An interrupt only cuts the sleep short; the loop continues.
                sleep(owner.getFrameInterval());
            } catch (InterruptedException e) {

            }

            if (owner.waitForRender) {
                synchronized (owner.waitLock) {
                    try {
                        MapLog.log("mapRender before lockwait");
                        owner.waitLock.wait();
                        MapLog.log("mapRender after lockwait");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public synchronized void start() {
        // Set before the thread starts, so run never sees false on entry.
        running = true;
        super.start();
    }
}
