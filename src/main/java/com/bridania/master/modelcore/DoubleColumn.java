package com.bridania.master.modelcore;

import android.content.ContentValues;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * A REAL table column; numbers given as strings are read too.
 */
public class DoubleColumn extends ModelField {

    public DoubleColumn(String columnName) {
        super(columnName);
    }

    @Override
    protected void parseValue(JsonReader reader, ContentValues values) throws IOException {
        values.put(name, Double.valueOf(reader.nextDouble()));
    }
}
