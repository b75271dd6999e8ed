/*
 * Describes one user-choice table by its name and its id and flag column names, and builds its
 * create statement. The id is the integer primary key, the flag and PhoneDateUnix are integers,
 * and Synced starts at 0 for each new row. It reports no model type, no extra table names and no
 * model from a cursor, and UserDataItem reads the rows with its own SQL.
 */
package com.bridania.master.userdata;

import android.database.Cursor;

import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;

import java.util.Collection;
import java.util.Collections;

/**
 * A table of the user's own choices (id, yes/no, when, synced), kept on the device and sent to
 * the server by UserDataUploadTask; no package section fills it.
 */
public class UserDataTable extends ModelTable {

    private final String tableName;
    private final String idColumn;
    final String flagColumn;

    UserDataTable(String tableName, String idColumn, String flagColumn) {
        this.tableName = tableName;
        this.idColumn = idColumn;
        this.flagColumn = flagColumn;
    }

    @Override
    public String getIdColumnName() {
        return idColumn;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public Collection<String> getTableNames() {
        return Collections.emptyList();
    }

    @Override
    public Model.ModelType getModelType() {
        return null;
    }

    @Override
    public String getCreateTableSql() {
        // IF NOT EXISTS lets this statement run again without failing when the table is already
        // there.
        return "CREATE TABLE IF NOT EXISTS " + tableName + "(" +
                idColumn + " INTEGER PRIMARY KEY," +
                flagColumn + " INTEGER," +
                "PhoneDateUnix INTEGER," +
                "Synced INTEGER DEFAULT 0" +
                ")";
    }

    @Override
    public Model fromCursor(Cursor cursor) {
        return null;
    }
}
