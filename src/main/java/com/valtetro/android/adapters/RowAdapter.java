/*
 * Feeds the names of RowNew entries to a wheel picker. setRows sorts the given list with
 * RowNameComparator before storing it, but the constructor stores its list unsorted.
 */
package com.valtetro.android.adapters;

import android.content.Context;

import com.valtetro.android.data.RowNew;
import widgets.wheel.picker.PickerView;
import widgets.wheel.picker.adapter.TextPickerAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class RowAdapter extends TextPickerAdapter {
    ArrayList<RowNew> rows;

    public RowAdapter(Context ctx, PickerView pv, ArrayList<RowNew> rows) {
        super(ctx, pv);
        this.rows = rows;
    }

    @Override
    public int getItemsCount() {
        // Gives 0 for a null or empty list, so getItemText is not called on missing rows.
        return rows != null && rows.size() > 0 ? rows.size() : 0;
    }

    public void setRows(ArrayList<RowNew> rows) {
        // Sorts the caller's own list in place, which also changes it for the caller.
        Collections.sort(rows, new RowNameComparator(this));
        this.rows = rows;
    }

    @Override
    protected CharSequence getItemText(int position) {
        // Returns an empty string when there are no rows.
        return rows != null && rows.size() > 0 ? rows.get(position).getRowName() : "";
    }

    public RowNew getRowAt(int position) {
        return rows.get(position);
    }

    @Override
    public void notifyDataChanged() {
        super.notifyDataChanged();
    }
}
