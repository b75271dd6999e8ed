package com.bridania.master.modelcore;

/**
 * A table column read from the package as the Number field of the same name.
 */
public class LongColumn extends NumberModel {

    public LongColumn(String columnName) {
        super(columnName);
    }
}
