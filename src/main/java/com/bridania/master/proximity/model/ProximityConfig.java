/*
 * Keeps the stored configuration's version as one row of the ProximityConfig table keyed by
 * ConfigId; the Table class supplies the columns read from the fetched JSON, the create SQL and
 * fromCursor.
 */
package com.bridania.master.proximity.model;

import android.database.Cursor;

import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.TextColumn;


/**
 * The version of the stored proximity configuration.
 */
public class ProximityConfig extends Model {

    static final ModelTable table = new Table();

    long id;
    String version;

    public static ModelTable getAll() {
        return table;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public ModelType getModelType() {
        // No core model type, as for the other proximity models.
        return null;
    }

    static class Table extends ProximityTable {

        Table() {
            addColumn("ConfigId", new LongColumn("ConfigId"));
            addColumn("Version", new TextColumn("Version"));
        }

        @Override
        public String getIdColumnName() {
            return "ConfigId";
        }

        @Override
        public String getTableName() {
            return "ProximityConfig";
        }

        @Override
        public String getCreateTableSql() {
            // ConfigId as INTEGER PRIMARY KEY makes a replace insert with the same id overwrite
            // the earlier version row.
            return "CREATE TABLE IF NOT EXISTS ProximityConfig(ConfigId INTEGER PRIMARY KEY, Version TEXT)";
        }

        @Override
        public Model fromCursor(Cursor cursor) {
            ProximityConfig config = new ProximityConfig();
            config.id = getLong(cursor, "ConfigId");
            config.version = getString(cursor, "Version");
            return config;
        }
    }
}
