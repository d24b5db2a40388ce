/*
 * Base RecyclerView adapter that keeps a list of items and reports its size, plus one row when a
 * subclass turns the footer on.
 */
package com.lorrara.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected List<T> data;

    protected T getItem(int position) {
        return data == null ? null : data.get(position);
    }

    protected boolean hasFooter() {
        return false;
    }

    public void addData(List<T> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
    }

    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    @Override
    public int getItemCount() {
        // With no list at all the count is 0 even with a footer; three items and a footer give 4.
        return data == null ? 0 : (hasFooter() ? data.size() + 1 : data.size());
    }

    public void setDataSource(List<T> data) {
        this.data = data;
    }

}
