package com.bridania.master.proximity.model;

import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;

import java.util.Arrays;
import java.util.Collection;

/**
 * A table of the proximity database: filled under its own name, of no core model type.
 */
abstract class ProximityTable extends ModelTable {

    @Override
    public Collection<String> getTableNames() {
        return Arrays.asList(getTableName());
    }

    @Override
    public Model.ModelType getModelType() {
        return null;
    }
}
