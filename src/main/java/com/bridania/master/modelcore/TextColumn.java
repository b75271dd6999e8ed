package com.bridania.master.modelcore;

/**
 * A table column read from the package as the String field of the same name.
 */
public class TextColumn extends StringModel {

    public TextColumn(String columnName) {
        super(columnName);
    }
}
