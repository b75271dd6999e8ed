/*
 * Reads venue regions from the Region table. Table declares the id, name and uuid columns and the
 * CREATE statement, and fromCursor turns each row into a Region by filling its package-private
 * fields, which only code in this package can read.
 */
package com.bridania.master.proximity.model;

import android.database.Cursor;

import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.TextColumn;


/**
 * A named area of the venue whose beacons share one uuid.
 */
public class Region extends Model {

    /**
     * This single Table is returned both by getAll and by any code that holds the static field.
     */
    static final ModelTable table = new Table();

    long id;
    String name;
    String uuid;

    public static ModelTable getAll() {
        return table;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public ModelType getModelType() {
        return null;
    }

    static class Table extends ProximityTable {

        Table() {
            addColumn("RegionId", new LongColumn("RegionId"));
            addColumn("Name", new TextColumn("Name"));
            addColumn("Uuid", new TextColumn("Uuid"));
        }

        @Override
        public String getIdColumnName() {
            return "RegionId";
        }

        @Override
        public String getTableName() {
            return "Region";
        }

        @Override
        public String getCreateTableSql() {
            // RegionId as INTEGER PRIMARY KEY is the rowid, and IF NOT EXISTS makes repeated
            // creation harmless.
            return "CREATE TABLE IF NOT EXISTS Region(RegionId INTEGER PRIMARY KEY, Name TEXT, Uuid TEXT)";
        }

        @Override
        public Model fromCursor(Cursor cursor) {
            // The name and uuid are read as text exactly as stored.
            Region region = new Region();
            region.id = getLong(cursor, "RegionId");
            region.name = getString(cursor, "Name");
            region.uuid = getString(cursor, "Uuid");
            return region;
        }
    }
}
