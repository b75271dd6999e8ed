/*
 * Receives the result of a live-message fetch started by BeaconManager. A usable reaction is
 * stored as a news item and shown as a notification, as message reactions are in fireReaction.
 */
package com.bridania.master.proximity;

import android.content.ContentValues;
import android.util.Log;

import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.model.NewsItem;
import com.bridania.master.modelcore.ModelCore;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.proximity.api.LiveMessageListener;
import com.bridania.master.proximity.model.Reaction;
import com.bridania.master.util.TimeUtils;

final class LiveMessageCallback implements LiveMessageListener {

    @Override
    public void onSuccess(Reaction result) {
        Log.e(BeaconManager.TAG, "Successfully Retrieved LiveMsg");

        // A missing result, or a message that is literally "null", produces no news item and no
        // notification.
        if (result == null || result.message.equals("null")) {
            Log.d(BeaconManager.TAG, "LiveMsg Reaction was null.");
        } else {
            ContentValues cv = new ContentValues();
            long newsItemId = TimeUtils.getTimestamp();
            // The id is the timestamp plus the reaction id, as in fireReaction. It serves as both
            // the row id and the notification id.
            newsItemId = newsItemId + result.id;
            NewsItem newsItem = new NewsItem(newsItemId, result.message, result.url,
                    TimeUtils.getTimestamp(), TimeUtils.getTimestamp(),
                    AppSettings.getInstance().getUserId());
            cv = newsItem.toContentValues(cv);
            ModelCore.getInstance().save(DatabaseHelper.getDatabase(),
                    NewsItem.Table.getName(), NewsItem.Table.getIdColumn(), cv);
            // The notification appears only if notifications are enabled and BeaconManager has
            // been initialized.
            BeaconManager.showNotification(newsItemId, result.message);
        }
    }

    @Override
    public void onError() {
        Log.e(BeaconManager.TAG, "Error Retrieving LiveMsg");
    }
}
