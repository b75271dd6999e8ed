/*
 * Maps an "ArtistSubTypes" row, an artist id paired with a sub type id, to a model through the
 * nested Table. The Table registers the three columns, supplies the create statement and builds
 * models from cursor rows. The model and its table report the same ARTIST_SUB_TYPE type.
 */
package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;

import java.util.Arrays;
import java.util.Collection;

/**
 * Links an artist to one of its sub types ("ArtistSubTypes" rows).
 */
public class ArtistSubType extends Model {

    /**
     * Typed as ModelTable, so callers reach only the base-class methods of the nested Table.
     */
    public static final ModelTable table = new Table();

    long id;
    long artistId;
    long subTypeId;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public ModelType getModelType() {
        return ModelType.ARTIST_SUB_TYPE;
    }

    static class Table extends ModelTable {

        Table() {
            addColumn("ArtistSubTypeId", new LongColumn("ArtistSubTypeId"));
            addColumn("ArtistId", new LongColumn("ArtistId"));
            addColumn("SubTypeId", new LongColumn("SubTypeId"));
        }

        @Override
        public String getIdColumnName() {
            return "ArtistSubTypeId";
        }

        @Override
        public String getTableName() {
            return "ArtistSubTypes";
        }

        @Override
        public Collection<String> getTableNames() {
            return Arrays.asList("ArtistSubTypes");
        }

        @Override
        public ModelType getModelType() {
            return ModelType.ARTIST_SUB_TYPE;
        }

        @Override
        public String getCreateTableSql() {
            // IF NOT EXISTS lets the statement run on a database that already has the table
            // without failing.
            return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" +
                    "ArtistSubTypeId INTEGER PRIMARY KEY," +
                    "ArtistId INTEGER," +
                    "SubTypeId INTEGER" +
                    ")";
        }

        @Override
        public Model fromCursor(Cursor cursor) {
            // Each field is read by the column name registered in the constructor; renaming a
            // column means changing it in the constructor, the create statement and here.
            ArtistSubType link = new ArtistSubType();
            link.id = getLong(cursor, "ArtistSubTypeId");
            link.artistId = getLong(cursor, "ArtistId");
            link.subTypeId = getLong(cursor, "SubTypeId");
            return link;
        }
    }
}
