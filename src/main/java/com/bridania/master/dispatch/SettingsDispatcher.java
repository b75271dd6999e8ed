/*
 * Parses the top-level settings JSON object. Each member named in getSectionNames is a section.
 * AppSpecific goes to AppSpecificParser. Each other section that holds an object gets a fresh
 * dispatcher from getHandler, which reads the object with its own field models and applies the
 * values straight away, passing isIncremental through. Any other member is parsed by this model's
 * own fields into the ContentValues that parseModel returns; names without a field are skipped and
 * logged together at the end.
 */
package com.bridania.master.dispatch;

import android.content.ContentValues;
import android.util.Log;

import com.bridania.master.database.Database;
import com.bridania.master.modelcore.BaseModel;
import com.bridania.master.modelcore.ModelField;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class SettingsDispatcher extends BaseModel {

    protected SettingsDispatcher() {

    }

    @Override
    public Collection<String> getSectionNames() {
        return Arrays.asList("Settings", "General", "Radio", "URLs", "Social", "Keys", "Features", "Tabs", "AppSpecific");
    }

    public ContentValues parseModel(JsonReader reader, Database db, boolean isIncremental) {

        // field names without a known model
        Set<String> unknownFields = new HashSet<String>();
        // the values to store
        ContentValues contentValues = new ContentValues();

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String fieldName = null;

                try {
                    fieldName = reader.nextName();
                    Log.d(DispatchConstants.TAG, "Dispatch - Field name: " + fieldName);
                } catch (Exception e) {
                    Log.e(DispatchConstants.TAG, "Json error", e);
                    reader.skipValue();
                    continue;
                }

                // Checked before the general section branch so that AppSpecific never gets a
                // dispatcher; the parser reads its value itself.
                if (fieldName.equals("AppSpecific") && getSectionNames().contains("AppSpecific")) {

                    new AppSpecificParser().parse(reader);
                }
                // If the field points to a subobject then run the model parser on that object
                else if (getSectionNames().contains(fieldName)){

                    JsonToken type = reader.peek();
                    // A null section is consumed and ignored.
                    if (type == null || "null".equalsIgnoreCase(type.name())) {
                        reader.skipValue();
                        continue;
                    }

                    if (type == JsonToken.BEGIN_OBJECT) {
                        // A new dispatcher is built per section, which registers its field models
                        // again each time.
                        BaseDispatcher submodel = getHandler(fieldName);

                        if(submodel != null) {
                            ContentValues values = submodel.parseFields(reader, submodel, db);
                            submodel.applyValues(values, isIncremental);
                        }
                        else {
                            // Tabs has no handler, so its object is skipped whole.
                            reader.skipValue();
                        }
                    }
                } else {
                    // Looked up in the field map this model inherits. A miss skips the value so
                    // the reader stays aligned.
                    ModelField field = fields.get(fieldName);
                    if (field == null) {
                        unknownFields.add(fieldName);
                        reader.skipValue();
                        continue;
                    }

                    try {
                        field.parse(reader, contentValues);
                    } catch (Exception e) {
                        Log.e(DispatchConstants.TAG, "Model " + fieldName, e);
                        e.printStackTrace();
                    }
                }

            }

            // Names are collected in a set, so a name repeated in the JSON is listed once, e.g.
            // "Unknown field names: Foo Bar ".
            if (!unknownFields.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append("Unknown field names: ");
                for (String fieldName : unknownFields) {
                    sb.append(fieldName).append(" ");
                }

                Log.i(DispatchConstants.TAG, sb.toString());
            }

            reader.endObject();
        } catch (Exception e) {
            // Any failure ends the parse; the values gathered so far are still returned.
            Log.e(DispatchConstants.TAG, "Error parsing model with field", e);
        }

        return contentValues;
    }

    /**
     * Matching is case-insensitive, and each call builds a new instance. Tabs yields null, and any
     * other name, including Settings, yields a NoOpDispatcher. parseModel only calls this with
     * names that passed the exact-case section check.
     */
    public BaseDispatcher getHandler(String sectionName) {
        if ("General".equalsIgnoreCase(sectionName))
            return new GeneralDispatcher();
        else if ("URLs".equalsIgnoreCase(sectionName))
            return new UrlsDispatcher();
        else if ("Social".equalsIgnoreCase(sectionName))
            return new SocialDispatcher();
        else if ("Radio".equalsIgnoreCase(sectionName))
            return new RadioDispatcher();
        else if ("Keys".equalsIgnoreCase(sectionName))
            return new KeysDispatcher();
        else if ("Features".equalsIgnoreCase(sectionName))
            return new FeaturesDispatcher();
        else if ("Tabs".equalsIgnoreCase(sectionName))
            return null;
        else
            return new NoOpDispatcher();
    }

}
