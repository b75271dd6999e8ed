/*
 * Loads one row of a UserDataTable by id in the constructor, keeping its flag and phone time, and
 * can mark that row as synced. getUnsyncedIds lists the ids whose Synced is 0, and markSynced sets
 * Synced to 1 for this item's id.
 */
package com.bridania.master.userdata;

import android.content.ContentValues;
import android.database.Cursor;

import com.bridania.master.database.Database;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.model.ScheduledEventIds;

import java.util.List;

/**
 * One row of a UserDataTable, read by its id.
 */
abstract class UserDataItem {

    private final UserDataTable table;
    final long id;
    boolean flag;
    long phoneDateUnix;

    UserDataItem(UserDataTable table, long id) {
        this.table = table;
        this.id = id;
        // Column and table names come from the table object, and only the id is a bound parameter.
        // When no row has this id, flag stays false and phoneDateUnix stays 0.
        Cursor cursor = DatabaseHelper.getReadableDatabase().rawQuery("SELECT " + table.flagColumn
                + ", PhoneDateUnix FROM " + table.getTableName() + " WHERE " + table.getIdColumnName()
                + "=?", new String[] {String.valueOf(id)});
        try {
            if (cursor.moveToFirst()) {
                // Any nonzero stored integer counts as true.
                flag = cursor.getInt(0) != 0;
                phoneDateUnix = cursor.getLong(1);
            }
        } finally {
            // Closing in finally releases the cursor even when a read throws.
            cursor.close();
        }
    }

    /**
     * Ids of the rows not yet accepted by the server.
     */
    static List<Long> getUnsyncedIds(Database db, UserDataTable table) {
        return ScheduledEventIds.readIds(db.rawQuery("SELECT " + table.getIdColumnName() + " FROM "
                + table.getTableName() + " WHERE Synced=0", null));
    }

    public long getPhoneDateUnix() {
        return phoneDateUnix;
    }

    public void markSynced() {
        ContentValues values = new ContentValues();
        values.put("Synced", 1);
        DatabaseHelper.getWritableDatabase().getSQLiteDatabase().update(table.getTableName(), values,
                table.getIdColumnName() + "=?", new String[] {String.valueOf(id)});
    }
}
