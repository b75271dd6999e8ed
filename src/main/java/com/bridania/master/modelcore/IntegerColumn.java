package com.bridania.master.modelcore;

/**
 * A table column read from the package as the Number field of the same name.
 */
public class IntegerColumn extends NumberModel {

    public IntegerColumn(String columnName) {
        super(columnName);
    }
}
