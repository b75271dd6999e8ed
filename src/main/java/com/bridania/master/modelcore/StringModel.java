/*
 * Writes one JSON value into ContentValues as text under the field's name.
 */
package com.bridania.master.modelcore;

import android.content.ContentValues;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * A text field. Numbers and booleans are kept as their text.
 */
public class StringModel extends ModelField {

    public StringModel(String name) {
        super(name);
    }

    @Override
    protected void parseValue(JsonReader reader, ContentValues values) throws IOException {
        // Checked first because Gson's nextString throws on a boolean token, though it returns a
        // number token as its text.
        if (reader.peek() == JsonToken.BOOLEAN) {
            values.put(name, String.valueOf(reader.nextBoolean()));
        } else {
            values.put(name, reader.nextString());
        }
    }
}
