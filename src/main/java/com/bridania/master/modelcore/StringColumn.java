package com.bridania.master.modelcore;

/**
 * A table column read from the package as the String field of the same name.
 */
public class StringColumn extends StringModel {

    public StringColumn(String columnName) {
        super(columnName);
    }
}
