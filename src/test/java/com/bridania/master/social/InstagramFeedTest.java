/*
 * Checks that the Instagram news fragment fetches posts from a local InstagramServer and renders
 * them as list rows. setUp starts the server on its data file and writes its URL and the account
 * id into the app_settings preferences. The test hosts the fragment in a bare activity, waits
 * until its adapter is set, and inspects the first two rows. tearDown stops the server after each
 * test.
 */
package com.bridania.master.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bridania.master.R;
import com.bridania.master.server.InstagramServer;
import com.bridania.master.social.instagram.InstagramNewsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The Instagram news feed lists the festival account's posts from the Instagram API.
 */
@RunWith(RobolectricTestRunner.class)
public class InstagramFeedTest {

    private InstagramServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = new InstagramServer(0, new File(InstagramServer.DATA_FILE));
        server.start();
        // The API URL and user id must be committed before the fragment is added below, so that
        // its fetch targets this server.
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putString("InstagramApiUrl", server.getUrl()).putString("InstagramUserId", "1001").commit();
    }

    @After
    public void tearDown() {
        // Stopping the server after each test keeps one run's server from outliving it.
        server.stop();
    }

    @Test
    public void newsFeedListsPosts() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InstagramNewsFragment fragment = new InstagramNewsFragment();
        // commitNow attaches the fragment synchronously, so its view exists and its load has begun
        // before polling.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The adapter is set only once the fetch completes; this polls up to 500 times at 10 ms,
        // about five seconds, idling the main looper so the result can be delivered.
        for (int i = 0; i < 500 && fragment.getListAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ListView list = fragment.getListView();
        assertEquals(2, fragment.getListAdapter().getCount());
        // Adapter positions include the list's header views, so the first post is at
        // getHeaderViewsCount() and not at 0.
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("replacementfest", ((TextView) first.findViewById(R.id.feed_title)).getText().toString());
        assertEquals("120 likes", ((TextView) first.findViewById(R.id.media_likes)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.feed_caption)).getText().toString().endsWith("Gates open at noon"));
        View second = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        // For the second post in the server's data, the comments view must be GONE and not shown.
        assertEquals(View.GONE, second.findViewById(R.id.media_comments).getVisibility());
    }
}
