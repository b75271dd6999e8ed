/*
 * Handles each incoming push intent on the IntentService worker thread. An intent with a "message"
 * extra is stored as a news row and shown as a notification. Otherwise, a non-empty intent whose
 * GCM message type is "gcm" shows its "default" text. Every path ends by handing the intent to
 * GCMBroadcastReceiver.completeWakefulIntent.
 */
package com.bridania.master.push.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bridania.master.DrawableIds;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.model.NewsItem;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.social.news.NewsDetailActivity;
import com.bridania.master.util.DeviceType;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Random;

public class GCMIntentService extends IntentService {

	private NotificationManager notificationManager;

	public GCMIntentService() {
		super("GcmPushService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		Bundle extras = intent.getExtras();

		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);

		// The presence of "message" alone selects the news path, which is taken before messageType
		// is examined.
		String newsText = extras.getString("message", null);
		if(newsText != null){
			long festivalId = AppSettings.getAppConfig().getFestivalId();
			String newsId = extras.getString("id", null);

			// The news date is the current time in seconds, used for both date arguments.
			long newsDate = System.currentTimeMillis() / 1000;
			// This fallback id is kept when "id" is missing or does not parse as a long.
			long genId = 999999;
			if(newsId != null){
				try{
					genId = Long.parseLong(newsId);
				}catch(Exception e){
					Log.e("GCM Service", "Not a valid long: "+newsId, e);
				}
			}

			// The id is negated: an "id" of "42" becomes -42, and a missing or unparsable one
			// becomes -999999.
			NewsItem newsItem = new NewsItem(genId * -1l, newsText, newsText, newsDate, newsDate, festivalId);

			// With CONFLICT_IGNORE, an insert that clashes with an existing row is skipped instead
			// of failing.
			DatabaseHelper.getInstance().insert("News", newsItem.toContentValues(new ContentValues()), SQLiteDatabase.CONFLICT_IGNORE);

			showNotification(newsText, null);

		} else if(!extras.isEmpty()){
			if ("send_error".equals(messageType)) {
				// send errors are ignored
			} else if ("deleted_messages".equals(messageType)) {
				// deleted-message notices are ignored
			} else if ("gcm".equals(messageType)) {
				// A missing "default" extra makes showNotification return without notifying, and a
				// missing or unknown "push_action" maps to NO_ACTION.
				String message = intent.getStringExtra("default");
				String pushActionStr = intent.getStringExtra("push_action");
				PushAction action = PushAction.fromValue(pushActionStr);
				showNotification(message, action);
			}
		}

		GCMBroadcastReceiver.completeWakefulIntent(intent);
	}

	private void showNotification(String message, PushAction action) {
		// A null message shows nothing.
		if (message == null) return;
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		boolean isTablet = DeviceType.isTablet() || DeviceType.isLargeScreen();
		if(action == PushAction.REFRESH_DATA){
		}

		// The same random 0–999 value is both the PendingIntent request code and the notification
		// id. Two notifications that draw the same number replace each other.
		int id = new Random().nextInt(1000);
		// Tapping opens NewsDetailActivity with the id, the current time in seconds, the message
		// and the tablet flag. FLAG_ONE_SHOT lets the pending intent be used only once.
		PendingIntent pending = PendingIntent.getActivity(this, id, NewsDetailActivity.createIntent(this, id, System.currentTimeMillis() / 1000, message, isTablet), PendingIntent.FLAG_ONE_SHOT);

        // BigTextStyle shows the full message when the notification is expanded, and auto-cancel
        // removes it once tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(DrawableIds.status_bar_ic).setContentTitle(AppSettings.getAppConfig().getAppName()).setStyle((new NotificationCompat.BigTextStyle()).bigText(message)).setContentText(message).setAutoCancel(true);
		builder.setContentIntent(pending);
		Notification notification = builder.build();

		notificationManager.notify(id, notification);
	}
}
