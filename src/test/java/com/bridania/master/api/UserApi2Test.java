/*
 * Runs the splash's user sync against the shared festival server in two asynchronous steps: an
 * anonymous login, then a push-notification fetch for the account that login stored. Each step
 * reports through a Callback2 into one-element flag arrays, which await polls while draining the
 * main looper. The second step depends on the credentials and user id that the first step left in
 * AppSettings.
 */
package com.bridania.master.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bridania.master.FestivalTestSetup;
import com.bridania.master.model.NewsItem;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelManager;
import com.bridania.master.settings.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash's user sync against the festival server: an anonymous login stores the account,
 * and the push notifications of that account land in the News table.
 */
@RunWith(RobolectricTestRunner.class)
public class UserApi2Test {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        FestivalTestSetup.initAppData();
        FestivalTestSetup.serverSettings().commit();
    }

    /**
     * Polls up to 1000 times, sleeping 10 ms and then running what the main looper has queued so
     * posted callbacks arrive, which is roughly ten seconds at most. It stops early once done[0]
     * is set, and the assert fails the test if it never is.
     */
    private void await(boolean[] done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done[0]);
    }

    /**
     * A failure sets only done and leaves ok false, so after the wait the caller tells the two
     * outcomes apart by ok alone.
     */
    private Callback2 callback(final boolean[] done, final boolean[] ok) {
        return new Callback2() {
            @Override
            public void onSuccess() {
                ok[0] = true;
                done[0] = true;
            }

            @Override
            public void onFailure() {
                done[0] = true;
            }
        };
    }

    @Test
    public void anonymousLoginThenPushNotificationsFillNews() throws Exception {
        boolean[] done = {false};
        boolean[] ok = {false};
        UserApi2.requestWithCallback(context, UserApi2.getAnonymousUserUrl(), false, callback(done, ok));
        await(done);
        assertEquals(true, ok[0]);
        assertNotNull(AppSettings.getUserCredentials().getAccessToken());
        assertNotNull(AppSettings.getUserStore().getUserId());

        // Resetting both flags makes the next wait see only the push-notification callback.
        done[0] = false;
        ok[0] = false;
        UserApi2.fetchPushNotifications(context, callback(done, ok));
        await(done);

        // The fetch's outcome is checked through the stored model, because the second callback's
        // ok flag is never asserted.
        NewsItem news = (NewsItem) ModelManager.getInstance().getModel(Model.ModelType.NEWS, -1);
        assertEquals("Gates open", news.getSubject());
    }
}
