/*
 * Saves each entry of the push_notifications array in a fetch response as a row in the local News
 * table, then calls onSuccess.
 */
package com.bridania.master.api;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.model.NewsItem;
import com.bridania.master.util.BluetoothUtils;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

final class PushNotificationsResponseListener implements Response.Listener {
    final Callback2 callback;

    PushNotificationsResponseListener( Callback2 callback ) {
        this.callback = callback;
    }

    @Override
    public void onResponse( Object response ) {
        onPushNotificationsResponse( (JSONObject)response );
    }

    public void onPushNotificationsResponse( JSONObject response ) {
        try {
            // A missing key or a null response throws here; the catch below logs it, no rows are
            // written, and success is still reported.
            JSONArray push_notifications = response.getJSONArray("push_notifications");
            for( int i = 0; i < push_notifications.length(); i++ )
            {
                JSONObject notification_obj = push_notifications.getJSONObject(i);
                long id = notification_obj.getLong("id");
                String subject = notification_obj.getString("subject");
                String message = notification_obj.getString("message");
                String published_at = notification_obj.getString("published_at");
                String created_at = notification_obj.getString("created_at");
                // Stored timestamps are in seconds: for example, 1,500,000,000,123 ms becomes
                // 1,500,000,000.
                long created = BluetoothUtils.parseDateMillis(published_at) / 1000;
                long updated = BluetoothUtils.parseDateMillis(created_at) / 1000;
                long app_id = AppSettings.getConfig().getAppId();
                // Negative ids keep push notifications apart from regular news items
                NewsItem item = new NewsItem(id * -1, subject, message, created, updated, app_id);
                // With CONFLICT_IGNORE, a row that clashes with an existing one on a unique column
                // is skipped rather than replacing it or raising an error.
                DatabaseHelper.getInstance().insert("News", item.toContentValues(new ContentValues()), SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
        catch( Exception e )
        {
            // One malformed entry ends the loop: rows inserted before it stay stored, and later
            // entries are skipped.
            e.printStackTrace();
        }

        // Called even when parsing failed part way.
        callback.onSuccess();
    }
}
