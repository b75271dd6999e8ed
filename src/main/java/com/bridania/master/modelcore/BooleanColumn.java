package com.bridania.master.modelcore;

/**
 * A table column read from the package as the Boolean field of the same name.
 */
public class BooleanColumn extends BooleanModel {

    public BooleanColumn(String columnName) {
        super(columnName);
    }
}
