package com.valtetro.android.adapters;

import android.content.Context;

import com.valtetro.android.data.RowNew;
import c.a.a.h;
import c.a.a.a.b_2;

import java.util.ArrayList;
import java.util.Collections;

public class RowAdapter extends b_2 {
    ArrayList<RowNew> rows;

    public RowAdapter(Context ctx, h pv, ArrayList<RowNew> rows) {
        super(ctx, pv);
        this.rows = rows;
    }

    @Override
    public int a() {
        // Returns 0 for a null or empty list, otherwise its size.
        return rows != null && rows.size() > 0 ? rows.size() : 0;
    }

    public void setRows(ArrayList<RowNew> rows) {
        // Sorts the caller's list in place before storing it, so the caller sees the new order
        // too.
        Collections.sort(rows, new RowNameComparator(this));
        this.rows = rows;
    }

    @Override
    protected CharSequence a(int position) {
        // Gives empty text when there are no rows.
        return rows != null && rows.size() > 0 ? rows.get(position).getRowName() : "";
    }

    public RowNew getRowAt(int position) {
        return rows.get(position);
    }

    @Override
    public void b() {
        super.b();
    }
}
