/*
 * Copies the loosely typed "AppSpecific" JSON object into the shared AppPreferences store, one
 * preference per member, keyed by the member name. parse walks the object and hands each
 * name/value pair to parseValue, which picks the putter from the JSON token type. storeValue does
 * the same from a Java object, and the section dispatchers use it for keys they don't map.
 * Failures are logged, not thrown, so a bad member does not abort the wider settings parse.
 */
package com.bridania.master.dispatch;

import android.util.Log;

import com.bridania.master.settings.AppPreferences;
import com.bridania.master.settings.AppSettings;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

class AppSpecificParser {

    /**
     * Fetched once at construction; every put made by parseValue goes to this store.
     */
    private AppPreferences settings;

    public AppSpecificParser() {
        settings = AppSettings.getAppPreferences();
    }

    public void parse(JsonReader reader) {

        try {
            JsonToken token = reader.peek();
            // JsonToken.NULL matches here by its enum name. Skipping it consumes the null, so the
            // caller's reader moves on to the next member.
            if (token == null || "null".equalsIgnoreCase(token.name())) {
                reader.skipValue();
                return;
            }

            if (token == JsonToken.BEGIN_OBJECT) {

                reader.beginObject();
                while (reader.hasNext()) {
                    parseValue(reader);
                }
                reader.endObject();
            }
        } catch (Exception e) {
            // An exception mid-object stops the loop, but members already put stay stored.
            Log.e(DispatchConstants.TAG, "Error parsing app specific values", e);
        }
    }

    /**
     * Consumes one name and its value and returns whether a preference was written. A JSON null,
     * or a nested array or object, is consumed and yields false.
     */
    private boolean parseValue(JsonReader reader) {

        boolean storedValue = false;

        try {
            String name = reader.nextName();

            Log.d(DispatchConstants.TAG, "AppSpecific Value: " + name);
            JsonToken type = reader.peek();

            if (type == JsonToken.NULL) {
                reader.nextNull();
            } else if (type == JsonToken.BOOLEAN) {
                storedValue = true;
                Boolean value = reader.nextBoolean();
                settings.putBoolean(name, value.booleanValue());
            } else if (type == JsonToken.STRING) {
                storedValue = true;
                String value = reader.nextString();
                settings.putString(name, value);
            } else if (type == JsonToken.NUMBER) {
                // Integers go in as int and anything else as double. For example, 3 becomes putInt
                // 3, while 2.5 or 3000000000 make nextInt throw NumberFormatException and end up
                // as putDouble. The fallback relies on the failed nextInt leaving the number
                // unread.
                try {
                    Integer value = reader.nextInt();
                    settings.putInt(name, value.intValue());
                    storedValue = true;
                } catch (NumberFormatException e) {
                    try {
                        Double value = reader.nextDouble();
                        settings.putDouble(name, value.doubleValue());
                        storedValue = true;
                    } catch (Exception e2) {
                        Log.e(DispatchConstants.TAG, "Failed to parse json number", e2);
                    }
                }
            } else {
                reader.skipValue();
            }
        } catch (IOException e) {
            Log.e(DispatchConstants.TAG, "Unable to parese app specific values", e);
            e.printStackTrace();
        }

        return storedValue;
    }

    /**
     * Fallback store for keys a dispatcher does not map. Only Boolean, String, Integer, Long and
     * Double values are written. A null value is never stored and yields false.
     */
    public static boolean storeValue(String key, Object value) {
        boolean retVal = false;
        AppPreferences settings = AppSettings.getAppPreferences();

        if (value != null) {
            try {
                if (value instanceof Boolean) {
                    settings.putBoolean(key, ((Boolean) value).booleanValue());
                } else if (value instanceof String) {
                    settings.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    settings.putInt(key, ((Integer) value).intValue());
                } else if (value instanceof Long) {
                    settings.putLong(key, ((Long) value).longValue());
                } else if (value instanceof Double) {
                    settings.putDouble(key, ((Double) value).doubleValue());
                } else {
                    return false;
                }

                retVal = true;
            } catch (ClassCastException e) {

            }
        }

        return retVal;
    }
}
