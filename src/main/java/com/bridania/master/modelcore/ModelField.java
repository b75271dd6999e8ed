package com.bridania.master.modelcore;

import android.content.ContentValues;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * One named JSON field. parse reads the field's value and puts it into the ContentValues under
 * the field's name; a JSON null is stored as null.
 */
public abstract class ModelField {

    protected final String name;

    public ModelField(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void parse(JsonReader reader, ContentValues values) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            values.putNull(name);
        } else {
            parseValue(reader, values);
        }
    }

    protected abstract void parseValue(JsonReader reader, ContentValues values) throws IOException;
}
