package com.bridania.master.modelcore;

import android.content.ContentValues;
import android.util.Log;

import com.bridania.master.database.Database;
import com.google.gson.stream.JsonReader;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A set of named fields read from one JSON object of the core-data package.
 */
public abstract class BaseModel {

    protected Map<String, ModelField> fields = new LinkedHashMap<String, ModelField>();

    protected BaseModel() {
    }

    protected void addField(String name, ModelField field) {
        fields.put(name, field);
    }

    public abstract Collection<String> getSectionNames();

    /**
     * Reads one JSON object into ContentValues through the model's fields. Keys without a field
     * are skipped; a value that fails to parse is logged and left out.
     */
    public ContentValues parseFields(JsonReader reader, BaseModel model, Database db) {
        ContentValues values = new ContentValues();
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                ModelField field = model.fields.get(name);
                if (field == null) {
                    reader.skipValue();
                    continue;
                }
                try {
                    field.parse(reader, values);
                } catch (Exception e) {
                    Log.e("BaseModel", "Field " + name, e);
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            Log.e("BaseModel", "Error parsing fields", e);
        }
        return values;
    }
}
