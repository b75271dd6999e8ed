/*
 * Maps a "MapPinItemTypes" row, which pairs a stage id with a sub type id, to a model through the
 * nested Table, and adds a query for the pin type ids of one stage. The Table class is public but
 * its constructor is package-private, so code outside the package uses the shared table instance.
 */
package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.database.Database;
import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A kind of map pin on a stage's map, shown for one sub type ("MapPinItemTypes" rows).
 */
public class MapPinItemType extends Model {

    public static final Table table = new Table();

    long id;
    long stageId;
    long subTypeId;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public ModelType getModelType() {
        return ModelType.MAP_PIN_ITEM_TYPE;
    }

    public static class Table extends ModelTable {

        Table() {
            addColumn("MapPinItemTypeId", new LongColumn("MapPinItemTypeId"));
            addColumn("StageId", new LongColumn("StageId"));
            addColumn("SubTypeId", new LongColumn("SubTypeId"));
        }

        public List<Long> loadMapPinTypeIdsForStage(Database db, long stageId) {
            // Selects only the MapPinItemTypeId column for rows whose StageId matches the bound
            // parameter, and ScheduledEventIds.readIds turns that cursor into the id list. The ids
            // are pin type ids, not sub type ids.
            return ScheduledEventIds.readIds(db.rawQuery("SELECT MapPinItemTypeId FROM " + getTableName()
                    + " WHERE StageId=?", new String[] {String.valueOf(stageId)}));
        }

        @Override
        public String getIdColumnName() {
            return "MapPinItemTypeId";
        }

        @Override
        public String getTableName() {
            return "MapPinItemTypes";
        }

        @Override
        public Collection<String> getTableNames() {
            return Arrays.asList("MapPinItemTypes");
        }

        @Override
        public ModelType getModelType() {
            return ModelType.MAP_PIN_ITEM_TYPE;
        }

        @Override
        public String getCreateTableSql() {
            // IF NOT EXISTS lets the create statement run again on a database that already has the
            // table.
            return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" +
                    "MapPinItemTypeId INTEGER PRIMARY KEY," +
                    "StageId INTEGER," +
                    "SubTypeId INTEGER" +
                    ")";
        }

        @Override
        public Model fromCursor(Cursor cursor) {
            // Fields are read by the names registered in the constructor, which the create
            // statement and the stage query above also use.
            MapPinItemType type = new MapPinItemType();
            type.id = getLong(cursor, "MapPinItemTypeId");
            type.stageId = getLong(cursor, "StageId");
            type.subTypeId = getLong(cursor, "SubTypeId");
            return type;
        }
    }
}
