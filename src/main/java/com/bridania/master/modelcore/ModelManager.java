package com.bridania.master.modelcore;

import android.database.Cursor;

import com.bridania.master.database.Database;
import com.bridania.master.database.DatabaseHelper;

/**
 * Finds a model by type and id in the table of the current database that holds that type.
 */
public class ModelManager {

    private static final ModelManager instance = new ModelManager();

    public static ModelManager getInstance() {
        return instance;
    }

    /**
     * Throws IllegalArgumentException when no table holds the type or no row has the id.
     */
    public Model getModel(Model.ModelType type, long id) {
        Database db = DatabaseHelper.getInstance();
        ModelSchema table = db.getTable(type);
        if (table == null) {
            throw new IllegalArgumentException("No table for " + type);
        }
        Cursor cursor = db.rawQuery("SELECT * FROM " + table.getTableName() + " WHERE "
                + table.getPrimaryKey() + "=?", new String[] {String.valueOf(id)});
        try {
            if (!cursor.moveToFirst()) {
                throw new IllegalArgumentException("No " + type + " with id " + id);
            }
            return table.fromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
}
