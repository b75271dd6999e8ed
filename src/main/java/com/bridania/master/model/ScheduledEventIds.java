package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.database.Database;
import com.bridania.master.userdata.ScheduledEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Id lookups over the core-data tables.
 */
public class ScheduledEventIds {

    /**
     * The sub types of an artist, from the "ArtistSubTypes" rows of the package.
     */
    public static List<Long> getSubTypeIds(Database db, long artistId) {
        return readIds(db.rawQuery("SELECT SubTypeId FROM " + ArtistSubType.table.getTableName()
                + " WHERE ArtistId=?", new String[] {String.valueOf(artistId)}));
    }

    /**
     * The events on the user's schedule.
     */
    public static List<Long> getAll(Database db) {
        return readIds(db.rawQuery("SELECT EventId FROM " + ScheduledEvent.table.getTableName()
                + " WHERE IsScheduled=1", null));
    }

    /**
     * The first column of every row, as ids; closes the cursor.
     */
    public static List<Long> readIds(Cursor cursor) {
        List<Long> ids = new ArrayList<Long>();
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    /**
     * The name of a stage: the name of its address, or null.
     */
    public static String getStageName(Database db, long stageId) {
        return readText(db.rawQuery("SELECT AddressName FROM " + Address.table.getTableName()
                + " WHERE StageId=?", new String[] {String.valueOf(stageId)}));
    }

    /**
     * The name of a POI, or null.
     */
    public static String getTitle(Database db, long poiId) {
        return readText(db.rawQuery("SELECT POIName FROM " + POI.table.getTableName()
                + " WHERE POIId=?", new String[] {String.valueOf(poiId)}));
    }

    private static String readText(Cursor cursor) {
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
