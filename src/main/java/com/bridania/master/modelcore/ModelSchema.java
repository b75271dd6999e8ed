package com.bridania.master.modelcore;

import android.database.Cursor;

import java.util.Collection;

/**
 * Schema of one table: its columns (fields named as the package's row keys), its SQL and how a
 * row becomes a model. getTableNames names the package sections whose rows fill the table.
 */
public abstract class ModelSchema extends BaseModel {

    protected void addColumn(String name, ModelField column) {
        addField(name, column);
    }

    public abstract String getPrimaryKey();

    public abstract String getTableName();

    public abstract Collection<String> getTableNames();

    public abstract Model.ModelType getModelType();

    public abstract String getCreateTableSql();

    public abstract Model fromCursor(Cursor cursor);

    @Override
    public Collection<String> getSectionNames() {
        return getTableNames();
    }

    protected long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndex(column));
    }

    protected int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    protected String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    protected boolean getBoolean(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndex(column)) != 0;
    }

    protected double getDouble(Cursor cursor, String column) {
        return cursor.getDouble(cursor.getColumnIndex(column));
    }
}
