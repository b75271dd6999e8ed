package com.bridania.master.modelcore;

import android.content.ContentValues;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * A whole-number field, stored as a Long. Numbers given as strings are read too; a fraction is
 * cut to its whole part, and text that is no number is stored as null.
 */
public class NumberModel extends ModelField {

    public NumberModel(String name) {
        super(name);
    }

    @Override
    protected void parseValue(JsonReader reader, ContentValues values) throws IOException {
        String s = reader.nextString();
        try {
            values.put(name, Long.valueOf(Long.parseLong(s)));
        } catch (NumberFormatException e) {
            try {
                values.put(name, Long.valueOf((long) Double.parseDouble(s)));
            } catch (NumberFormatException notANumber) {
                values.putNull(name);
            }
        }
    }
}
