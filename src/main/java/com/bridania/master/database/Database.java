/*
 * Wraps a SQLiteOpenHelper around the tables a subclass registers. The constructor collects the
 * ModelSchema list first; the helper then creates those tables in a new file and routes version
 * changes to upgrade(). getSQLiteDatabase is the single way in for queries, inserts and clearing.
 * During an upgrade it hands back the connection being upgraded instead of reopening it. Lookups
 * by model type or section name scan the registered list in order and return the first match, or
 * null.
 */
package com.bridania.master.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelSchema;

import java.util.ArrayList;
import java.util.List;

/**
 * One SQLite database file holding the tables that registerTables names. Tables are created when
 * the file is made; an upgrade runs upgrade().
 */
public abstract class Database {

    private final List<ModelSchema> tables = new ArrayList<ModelSchema>();
    private final SQLiteOpenHelper helper;
    /**
     * Set only while onUpgrade runs, so code called from upgrade() works on the connection
     * SQLiteOpenHelper is already upgrading; asking the helper for a database again at that point
     * throws a recursive-open IllegalStateException.
     */
    private SQLiteDatabase upgradingDb;

    public Database(Context context, String name) {
        // registerTables and getVersion run from this constructor, before any subclass field is
        // assigned, so they must not read subclass instance state.
        registerTables();
        helper = new SQLiteOpenHelper(context, name, null, getVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                upgradingDb = db;
                try {
                    upgrade(oldVersion, newVersion);
                } finally {
                    // Cleared in finally, so after a failed upgrade later calls go back to the
                    // helper.
                    upgradingDb = null;
                }
            }
        };
    }

    public abstract int getVersion();

    protected abstract void registerTables();

    protected void registerTable(ModelSchema table) {
        tables.add(table);
    }

    /**
     * Called on a version change; the default drops the stored rows.
     */
    protected int upgrade(int oldVersion, int newVersion) {
        clearTables();
        return newVersion;
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelSchema table : tables) {
            db.execSQL(table.getCreateTableSql());
        }
    }

    /**
     * Drops every registered table and creates it again, empty.
     */
    public void clearTables() {
        SQLiteDatabase db = getSQLiteDatabase();
        for (ModelSchema table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + table.getTableName());
        }
        // Recreating right after the drops leaves every registered table present but empty.
        createTables(db);
    }

    /**
     * Removes what the user stored or received on this database.
     */
    public void clearUserData() {
        clearTables();
    }

    public SQLiteDatabase getSQLiteDatabase() {
        if (upgradingDb != null) {
            return upgradingDb;
        }
        // Opens lazily; the first open of a new or older file runs onCreate or onUpgrade inside
        // this call.
        return helper.getWritableDatabase();
    }

    public List<ModelSchema> getTables() {
        return tables;
    }

    public ModelSchema getTable(Model.ModelType type) {
        for (ModelSchema table : tables) {
            if (table.getModelType() == type) {
                return table;
            }
        }
        return null;
    }

    public ModelSchema getTableForSection(String section) {
        for (ModelSchema table : tables) {
            if (table.getTableNames().contains(section)) {
                return table;
            }
        }
        return null;
    }

    public Cursor rawQuery(String sql) {
        return rawQuery(sql, null);
    }

    public Cursor rawQuery(String sql, String[] args) {
        return getSQLiteDatabase().rawQuery(sql, args);
    }

    public long insert(String table, ContentValues values, int conflictAlgorithm) {
        return getSQLiteDatabase().insertWithOnConflict(table, null, values, conflictAlgorithm);
    }

    public void close() {
        helper.close();
    }
}
