/*
 * Queues map commands for rendering and collects redraw requests for RenderThread. pendingCommands
 * is both the list and the lock for all command access: processNext runs the head command,
 * swapCommands drops one-time commands, and panBy folds pans together. renderRequests, the
 * interaction fields and waitLock are read by the thread that start creates and stop ends.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.util.ArrayList;
import java.util.LinkedList;

public class RenderQueue implements RedrawListener, InteractionListener {

    private ArrayList<MapCommand> pendingCommands = new ArrayList<MapCommand>();
    /**
     * Reused buffer that holds the persistent commands during swapCommands.
     */
    private ArrayList<MapCommand> spareCommands = new ArrayList<MapCommand>();
    private RenderThread renderThread;
    private int fps = 60;
    RenderListener listener;
    boolean waitForRender;
    Object waitLock;
    /**
     * Any number of requests made between thread passes collapse into one REDRAW.
     */
    LinkedList<Object> renderRequests;

    boolean interacting;
    long lastInteractionTime;

    MapRefresher refresher;

    public RenderQueue( RenderListener renderListener ) {
        this.listener = renderListener;
        renderRequests = new LinkedList<Object>();
        waitLock = new Object();
        // At 60 fps the interval is 1000/60 = 16 ms.
        FrameTimer.setInterval( getFrameInterval() );
    }

    public void start() {
        renderThread = new RenderThread( this );
        renderThread.start();
    }

    @Override
    public void requestRedraw() {
        synchronized (renderRequests) {
            renderRequests.add(MapCommand.REDRAW);
        }
    }

    @Override
    public void onInteraction(MapModel model) {
        interacting = true;
        // RenderThread clears the flag and calls the refresher once 500 ms pass with no new
        // interaction.
        lastInteractionTime = System.currentTimeMillis();
    }

    public void enqueue( MapCommand command ) {
        synchronized (pendingCommands)  {
            // Past 200 pending commands the whole backlog is dropped, so the 202nd add leaves a
            // list of one.
            if (pendingCommands.size() > 200)
                pendingCommands.clear();
            pendingCommands.add( command );
        }

        requestRedraw();
    }

    /**
     * Keeps only persistent commands for the next round and discards every one-time command. The
     * persistent ones go back into pendingCommands, which stays the lock.
     */
    public void swapCommands(){
        final ArrayList<MapCommand> oneTimes = new ArrayList<MapCommand>();

        synchronized (pendingCommands) {
            boolean hasPersist = false;

            spareCommands.clear();

            for(MapCommand command : pendingCommands){
                if(command.persistent){
                    hasPersist = true;
                    spareCommands.add(command);
                }
                else{
                    oneTimes.add(command);
                }
            }

            pendingCommands.clear();

            if(hasPersist){
                pendingCommands.addAll(spareCommands);
            }

            if(oneTimes.size() > 0){
                for(MapCommand command : oneTimes){
                    command.discard();
                }
            }

            oneTimes.clear();
        }
    }

    public boolean processNext() {
        MapCommand command = null;

        synchronized (pendingCommands)  {
            if (pendingCommands.isEmpty()) return false;
            command = pendingCommands.get(0);
        }

        // Runs outside the lock so other threads can enqueue meanwhile; a command whose execute
        // returns false stays at the head and is retried on the next call.
        if( command != null && command.execute( listener ) ) {
            command.finish();
        
            synchronized (pendingCommands)  {
                pendingCommands.remove( command );
            }
        }

        synchronized (pendingCommands)  {
            return !pendingCommands.isEmpty();
        }
    }

    public void panBy(double offsetX, double offsetY) {
        synchronized (pendingCommands) {
            // merge consecutive pan commands at the tail into one, leaving the head, which
            // processNext may be executing
            while (pendingCommands.size() > 1 && pendingCommands.get(pendingCommands.size() - 1).type == 3) {
                // For example, [A, pan(1,2), pan(3,4)] followed by panBy(5,5) leaves [A,
                // pan(9,11)].
                MapCommand command = pendingCommands.remove(pendingCommands.size() - 1);
                offsetX += command.values[0];
                offsetY += command.values[1];
            }
            // enqueue takes the same lock again, which Java monitors allow.
            enqueue(new MapCommand(3, new double[]{offsetX, offsetY}));
        }
    }

    public void setRefresher(MapRefresher refresher){
        this.refresher = refresher;
    }

    public void stop() {
        if (renderThread != null) {
            renderThread.destroy();
            renderThread = null;
        }
    }

    public long getFrameInterval() {
        long interval = 1000 / fps;
        // A floor of 1 ms keeps the sleep positive when fps exceeds 1000.
        return interval == 0 ? 1 : interval;
    }



}
