package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.modelcore.ModelTable;

import java.util.ArrayList;
import java.util.List;

/**
 * A model table that also answers the queries of its model over the current app database.
 */
abstract class QueryTable extends ModelTable {

    /**
     * The models of every row the query returns, in a list the caller may reorder.
     */
    @SuppressWarnings("unchecked")
    protected <T> List<T> load(String sql, String... args) {
        List<T> models = new ArrayList<T>();
        Cursor cursor = DatabaseHelper.getInstance().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                models.add((T) fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * The WHERE condition that leaves out removed rows when asked to.
     */
    protected String visible(boolean excludeRemoved) {
        return excludeRemoved ? "IsRemoved=0" : "1=1";
    }
}
