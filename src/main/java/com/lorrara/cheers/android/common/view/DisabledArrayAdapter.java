/*
 * ArrayAdapter of strings whose rows all report as disabled, so list views draw them but don't
 * treat them as clickable or selectable; each constructor only passes its arguments to the
 * matching ArrayAdapter constructor.
 */
package com.lorrara.cheers.android.common.view;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class DisabledArrayAdapter extends ArrayAdapter<String> {
    public DisabledArrayAdapter(Context context, int resource) {
        super(context, resource);
    }

    public DisabledArrayAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public DisabledArrayAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    public DisabledArrayAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public DisabledArrayAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    public DisabledArrayAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    /**
     * Must agree with isEnabled below, because false tells the list that not every item is
     * enabled.
     */
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Returns false for every position, even an out-of-range one, since position is never checked.
     */
    public boolean isEnabled(int position) {
        return false;
    }
}
