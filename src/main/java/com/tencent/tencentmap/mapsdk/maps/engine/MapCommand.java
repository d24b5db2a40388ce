/*
 * Subclasses override update to step each frame and onFinish to clean up; finish and discard both
 * end in onFinish, so a command cannot tell a completed end from a dropped one.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * A step of map work: a type and its values. Type 3 pans the camera by values[0], values[1]
 * pixels. update runs once per frame and returns true when the command is done; a plain command is
 * done at once.
 */
public class MapCommand {
    /**
     * One instance of type 0 with no values is shared, so changing persistent on it changes it for
     * every user.
     */
    static final MapCommand REDRAW = new MapCommand(0, new double[0]);

    final int type;
    final double[] values;
    /** Kept by RenderQueue.swapCommands instead of being discarded. */
    boolean persistent;

    public MapCommand(int type, double[] values) {
        this.type = type;
        this.values = values;
    }

    public boolean update() {
        return true;
    }

    public void onFinish() {
    }

    /** Updates the command, hands it to the listener and returns whether it is done. */
    boolean execute(RenderListener listener) {
        boolean done = update();
        if (listener != null)
            listener.onCommand(this);
        return done;
    }

    void finish() {
        onFinish();
    }

    /** A dropped command ends as a finished one does. */
    void discard() {
        finish();
    }
}
