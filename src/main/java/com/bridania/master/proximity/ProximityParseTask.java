/*
 * Works in two steps: doInBackground stores every table's rows from the JSON inside one SQLite
 * transaction and collects the stored BeaconData triggers, then onPostExecute on the main thread
 * gives each trigger to the beacon rule manager or the geofence manager and starts both. A null
 * result means storing failed, so only the retry listener is told and the managers keep their
 * current rules.
 */
package com.bridania.master.proximity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.bridania.master.database.Database;
import com.bridania.master.modelcore.ModelSchema;
import com.bridania.master.proximity.model.BeaconData;
import com.bridania.master.proximity.model.ProximityStore;
import com.google.gson.stream.JsonReader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the stored proximity rules with those of the fetched configuration (one array of rows
 * per table, keyed by the table name), then has the beacon and geofence managers watch the new
 * triggers. A configuration that can't be read goes to the retry listener.
 */
class ProximityParseTask extends AsyncTask<Object, Object, List<BeaconData>> {

    private final JSONObject json;
    private final RetryListener retryListener;

    ProximityParseTask(JSONObject json, RetryListener retryListener) {
        this.json = json;
        this.retryListener = retryListener;
    }

    @Override
    protected List<BeaconData> doInBackground(Object... params) {
        Database db = ProximityStore.getDatabase();
        SQLiteDatabase sql = db.getSQLiteDatabase();
        List<BeaconData> triggers = new ArrayList<BeaconData>();
        // Without setTransactionSuccessful, endTransaction in the finally block rolls back the
        // writes made on this connection since here.
        sql.beginTransaction();
        try {
            ProximityStore.clear();
            for (ModelSchema table : db.getTables()) {
                JSONArray rows = json.optJSONArray(table.getTableName());
                // A table missing from the JSON gives a null array and adds no rows.
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    JsonReader reader = new JsonReader(new StringReader(rows.getJSONObject(i).toString()));
                    ContentValues values = table.parseFields(reader, table, db);
                    db.insert(table.getTableName(), values, SQLiteDatabase.CONFLICT_REPLACE);
                    // Identity check against the one shared BeaconData table; each trigger is read
                    // back by primary key so it carries the stored values, and a row without
                    // BeaconId makes getAsLong return null, whose unboxing throws into the catch.
                    if (table == BeaconData.getAll()) {
                        triggers.add(BeaconData.findById(values.getAsLong(table.getPrimaryKey())));
                    }
                }
            }
            sql.setTransactionSuccessful();
            return triggers;
        } catch (Exception e) {
            Log.e(BeaconManager.TAG, "Proximity data not stored", e);
            return null;
        } finally {
            sql.endTransaction();
        }
    }

    @Override
    protected void onPostExecute(List<BeaconData> triggers) {
        BeaconManager manager = BeaconManager.getInstance();
        if (triggers == null) {
            retryListener.onRetry();
            return;
        }
        manager.ruleManager.removeAllRules();
        manager.geofenceManager.removeAllRules();
        // A non-empty uuid marks a beacon and a null or empty one a geofence; with an empty list
        // both managers are cleared and started with no rules.
        for (BeaconData trigger : triggers) {
            if (trigger.uuid != null && trigger.uuid.length() > 0) {
                manager.ruleManager.addRule(trigger);
            } else {
                manager.geofenceManager.addRule(trigger);
            }
        }
        manager.ruleManager.start();
        manager.geofenceManager.start();
    }
}
