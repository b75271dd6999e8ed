/*
 * Every read and write goes through getDatabase, which opens the proximity database lazily and
 * reopens it when the app id or app context changes; query turns cursor rows into models with the
 * table's fromCursor, and findById narrows it to the id column. joinIds and splitIds turn id lists
 * to and from comma-separated text.
 */
package com.bridania.master.proximity.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridania.master.database.Database;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.proximity.ProximityDatabase;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.util.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and saves the proximity models in the proximity database of the current app.
 */
public class ProximityStore {

    static final int DATABASE_VERSION = 1;

    /**
     * These three cache the open database and the app id and context it was opened for;
     * getDatabase is synchronized so they change together.
     */
    private static Database database;
    private static String databaseAppId;
    private static Context databaseContext;

    /**
     * A model kept in the proximity database.
     */
    public abstract static class Row extends Model {

        abstract ModelTable getTable();

        abstract ContentValues toContentValues();

        @Override
        public ModelType getModelType() {
            return null;
        }
    }

    public static synchronized Database getDatabase() {
        String appId = AppSettings.getPrefs().getAppId();
        // The context is compared by reference, so a different Context object also opens a new
        // ProximityDatabase.
        if (database == null || !appId.equals(databaseAppId) || databaseContext != AppContext.getContext()) {
            databaseContext = AppContext.getContext();
            database = new ProximityDatabase(databaseContext, DATABASE_VERSION);
            databaseAppId = appId;
        }
        return database;
    }

    public static void save(Row row) {
        getDatabase().insert(row.getTable().getTableName(), row.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Empties every proximity table, before a new configuration is stored.
     */
    public static void clear() {
        getDatabase().clearTables();
    }

    static List<Model> query(ModelTable table, String where, String... args) {
        List<Model> rows = new ArrayList<Model>();
        // Only the where clause is spliced into the SQL; its ? placeholders take the args, and a
        // null where reads the whole table.
        Cursor cursor = getDatabase().rawQuery("SELECT * FROM " + table.getTableName() + (where == null ? "" : " WHERE " + where), args);
        try {
            while (cursor.moveToNext()) {
                rows.add(table.fromCursor(cursor));
            }
        } finally {
            // Closed in finally so a fromCursor exception leaves no open cursor.
            cursor.close();
        }
        return rows;
    }

    static Model findById(ModelTable table, long id) {
        List<Model> rows = query(table, table.getIdColumnName() + "=?", String.valueOf(id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    static String joinIds(List<Long> ids) {
        StringBuilder builder = new StringBuilder();
        for (Long id : ids) {
            // Ids 3, 5, 9 give "3,5,9"; an empty list gives "".
            builder.append(builder.length() > 0 ? "," : "").append(id);
        }
        return builder.toString();
    }

    static List<Long> splitIds(String text) {
        List<Long> ids = new ArrayList<Long>();
        // Null or empty text gives an empty list; "3,5," gives 3 and 5 because split drops
        // trailing empty pieces, while "3,,5" makes Long.valueOf throw NumberFormatException.
        if (text != null && text.length() > 0) {
            for (String id : text.split(",")) {
                ids.add(Long.valueOf(id));
            }
        }
        return ids;
    }
}
