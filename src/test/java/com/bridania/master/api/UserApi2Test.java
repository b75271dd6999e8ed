package com.bridania.master.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.server.FestivalServer;
import com.bridania.master.settings.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user API against the festival replacement server: the anonymous user is kept as this
 * device's credentials, and push notifications are stored as News rows.
 */
@RunWith(RobolectricTestRunner.class)
public class UserApi2Test {

    private Context context;

    /**
     * Counts the outcomes of a call.
     */
    static class Outcome implements Callback2 {
        int successes;
        int failures;

        @Override
        public void onSuccess() {
            successes++;
        }

        @Override
        public void onFailure() {
            failures++;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 1000 && successes + failures == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AppSettings.initialize(context);
        DatabaseHelper.init(context);
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putString("ServerUrl", FestivalServer.shared().getUrl()).commit();
    }

    private void loginAnonymously() throws InterruptedException {
        Outcome login = new Outcome();
        UserApi2.requestWithCallback(context, UserApi2.getAnonymousUserUrl(), false, login);
        login.await();
        assertEquals(1, login.successes);
    }

    @Test
    public void anonymousUserIsSaved() throws Exception {
        loginAnonymously();

        assertNotNull(AppSettings.getUserCredentials().getUserId());
        assertNotNull(AppSettings.getUserCredentials().getAccessToken());
        assertTrue(AppSettings.getUserSettings().isLoggedIn());
    }

    @Test
    public void pushNotificationsAreStoredAsNews() throws Exception {
        loginAnonymously();

        Outcome fetch = new Outcome();
        UserApi2.fetchPushNotifications(context, fetch);
        fetch.await();

        assertEquals(1, fetch.successes);
        Cursor cursor = DatabaseHelper.getInstance().rawQuery("SELECT Subject FROM News WHERE NewsId=-1", null);
        try {
            assertTrue(cursor.moveToFirst());
            assertEquals("Gates open", cursor.getString(0));
        } finally {
            cursor.close();
        }
    }

    @Test
    public void pushNotificationsWithoutLoginFail() throws Exception {
        Outcome fetch = new Outcome();
        UserApi2.fetchPushNotifications(context, fetch);
        fetch.await();

        assertEquals(1, fetch.failures);
    }
}
