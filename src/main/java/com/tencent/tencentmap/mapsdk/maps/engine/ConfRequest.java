/*
 * Wraps the file list of a config check: writeTo emits items under tag 0, and readFrom replaces
 * items with the list read from that same tag.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.util.ArrayList;

/**
 * A config check (function CMD_ConfCheck): the files asked for, as a list under tag 0.
 */
public final class ConfRequest extends JceStruct {
    /**
     * Filled once by the static block and never changed afterwards; readFrom hands it to in.read
     * and casts the result.
     */
    private static final ArrayList<ConfRequestItem> ITEM_PROTOTYPE = new ArrayList<ConfRequestItem>();

    static {
        ITEM_PROTOTYPE.add(new ConfRequestItem());
    }

    public ArrayList<ConfRequestItem> items = new ArrayList<ConfRequestItem>();

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * writeTo.
     */
    public void setItems(ArrayList<ConfRequestItem> items) {
        this.items = items;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(items, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream in) {
        items = (ArrayList<ConfRequestItem>) in.read(ITEM_PROTOTYPE, 0, true);
    }
}
