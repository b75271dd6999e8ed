/*
 * Sends the GCM receive broadcast for this package with message and id extras, then drains the
 * main looper so the receiver can start the intent service. GCMIntentService then runs on the test
 * thread through Robolectric. One test checks the single notification's text, that its content
 * intent opens NewsDetailActivity showing the message, and the News row stored for the push. The
 * other test pushes two messages and checks that each notification's intent carries its own text.
 */
package com.bridania.master.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.bridania.master.R;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.push.gcm.GCMIntentService;
import com.bridania.master.social.news.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message that arrives as the GCM broadcast is stored as news and shown as a notification
 * that opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void push(String message, String id) {
        // GCM receive broadcasts carry the app's package name as their category. The message and
        // id extras are the payload that the tests later find in the notification and the News
        // table.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("message", message).putExtra("id", id));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Takes the first service the receiver started; null means no service was started and
        // fails right away.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        // handleIntent does the service's work synchronously, so the notification and the News row
        // exist as soon as push returns.
        Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
    }

    @Test
    public void pushMessageMakesNotification() {
        push("Headliner on stage in 10 minutes", "42");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Headliner on stage in 10 minutes", shadowOf(notification).getContentText());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, opened).setup().get();
        assertEquals("Headliner on stage in 10 minutes",
                ((TextView) detail.findViewById(R.id.news_detail_message)).getText().toString());

        // The row is keyed by the negated push id: push id "42" is stored as NewsId -42.
        Cursor news = DatabaseHelper.getInstance().rawQuery("SELECT Message FROM News WHERE NewsId=-42");
        news.moveToFirst();
        assertEquals("Headliner on stage in 10 minutes", news.getString(0));
        news.close();
    }

    @Test
    public void eachNotificationOpensItsOwnMessage() {
        push("First message", "1");
        push("Second message", "2");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With two pushes, each notification's content intent must carry its own text in
        // news_message, not the text of the later push.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            assertEquals(shadowOf(notification).getContentText(),
                    shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("news_message"));
        }
    }
}
