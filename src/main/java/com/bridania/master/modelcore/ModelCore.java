package com.bridania.master.modelcore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bridania.master.database.Database;
import com.bridania.master.dispatch.DispatchConstants;
import com.bridania.master.modelcore.cache.Model2;
import com.bridania.master.modelcore.cache.ModelCache;
import com.bridania.master.modelcore.cache.ModelListener;
import com.bridania.master.settings.AppSettings;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Imports the core-data package into the database and the settings, saves rows, and hands
 * models to the listeners registered under a key (cached per user until clearCache).
 *
 * The package is one JSON object: "Settings" holds the settings sections (SettingsDispatcher);
 * every other key names a table section (ModelSchema.getTableNames) holding an array of rows
 * whose keys are the table's columns.
 */
public class ModelCore {

    private static final String TAG = ModelCore.class.getSimpleName();
    private static final String SETTINGS_SECTION = "Settings";

    private static final ModelCore instance = new ModelCore();

    private final Map<String, ModelListener> listeners = new HashMap<String, ModelListener>();

    public static ModelCore getInstance() {
        return instance;
    }

    /**
     * Reads the whole package in one transaction; on an error nothing of the tables is kept and
     * false is returned. A successful import marks the core data as loaded.
     */
    public boolean importPackage(InputStream in, Database db, boolean isIncremental) {
        SQLiteDatabase sql = db.getSQLiteDatabase();
        sql.beginTransaction();
        try {
            JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
            reader.beginObject();
            while (reader.hasNext()) {
                String section = reader.nextName();
                ModelSchema table = db.getTableForSection(section);
                if (SETTINGS_SECTION.equals(section) && reader.peek() == JsonToken.BEGIN_OBJECT) {
                    DispatchConstants.dispatcher.parseModel(reader, db, isIncremental);
                } else if (table != null && reader.peek() == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ContentValues row = table.parseFields(reader, table, db);
                        save(db, table.getTableName(), table.getPrimaryKey(), row);
                    }
                    reader.endArray();
                } else {
                    Log.i(TAG, "Skipped package section " + section);
                    reader.skipValue();
                }
            }
            reader.endObject();
            sql.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "Package import failed", e);
            return false;
        } finally {
            sql.endTransaction();
            try {
                in.close();
            } catch (Exception e) {
                // nothing left to read
            }
        }
        AppSettings.getInstance().markCoreDataLoaded();
        clearCache();
        return true;
    }

    /**
     * Inserts the row, replacing the row with the same id.
     */
    public long save(Database db, String table, String idColumn, ContentValues values) {
        return db.getSQLiteDatabase().insertWithOnConflict(table, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Keeps the listener under the key and hands it its model.
     */
    public void register(String key, ModelListener listener) {
        listeners.put(key, listener);
        load(key, listener);
    }

    /**
     * Hands the listener the model cached under the key, or the one it builds with
     * getCurrentModel (then cached).
     */
    public void load(String key, ModelListener listener) {
        Map<String, SoftReference<Model2>> cache = ModelCache.getCacheForCurrentUser();
        SoftReference<Model2> ref = cache.get(key);
        Model2 model = ref == null ? null : ref.get();
        if (model == null) {
            model = listener.getCurrentModel();
            if (model != null) {
                cache.put(key, new SoftReference<Model2>(model));
            }
        }
        listener.onModelChanged(model);
    }

    public static void clearCache() {
        ModelCache.getCacheForCurrentUser().clear();
    }
}
