/*
 * Parses one JSON value into a Boolean stored under the field's name, for every column declared as
 * a BooleanColumn.
 */
package com.bridania.master.modelcore;

import android.content.ContentValues;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * A Boolean field. Accepts true/false, a number (non-zero is true) or the strings "true"/"1".
 */
public class BooleanModel extends ModelField {

    public BooleanModel(String name) {
        super(name);
    }

    @Override
    protected void parseValue(JsonReader reader, ContentValues values) throws IOException {
        JsonToken token = reader.peek();
        boolean value;
        if (token == JsonToken.BOOLEAN) {
            value = reader.nextBoolean();
        } else if (token == JsonToken.NUMBER) {
            // Any non-zero number is true: 0.5 gives true and 0 gives false.
            value = reader.nextDouble() != 0;
        } else {
            // Here the value is read as a string: "TRUE" gives true and "yes" gives false. An
            // object or array makes nextString throw.
            String s = reader.nextString();
            value = "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        values.put(name, Boolean.valueOf(value));
    }
}
