package com.bridania.master.modelcore;

/**
 * A ModelSchema whose primary key is named by getIdColumnName.
 */
public abstract class ModelTable extends ModelSchema {

    public abstract String getIdColumnName();

    @Override
    public String getPrimaryKey() {
        return getIdColumnName();
    }
}
