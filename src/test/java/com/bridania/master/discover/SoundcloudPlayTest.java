/*
 * Drives the Discover screen end to end under Robolectric. It prepares app data, points the
 * SoundCloud setting at the shared local server, imports the core package and tells the shadow
 * media player about one stream. It then waits for the second grid row's play button, clicks it
 * and waits until the captured player reports STARTED. The player field is written by the create
 * listener and read by the second wait, so the listener has to be registered before any
 * MediaPlayer is created. The final checks read the radio player's current station, SoundCloud
 * name and song list.
 */
package com.bridania.master.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridania.master.FestivalTestSetup;
import com.bridania.master.R;
import com.bridania.master.radio.RadioPlayer;
import com.bridania.master.server.SoundcloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

/**
 * The play button of an artist on the tabbed Discover screen: the artist's SoundCloud tracks are
 * resolved through the replacement server and the streamable one plays on the MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundcloudPlayTest {

    /**
     * Shadow of the last MediaPlayer created. It stays null until the create listener runs, and
     * the second wait treats null as not ready.
     */
    private ShadowMediaPlayer player;

    @Test
    public void playButtonResolvesTheArtistsTrackAndPlaysIt() throws Exception {
        FestivalTestSetup.initAppData();
        String soundcloud = SoundcloudServer.shared().getUrl();
        // The API URL setting is committed before the import, so SoundCloud lookups go to the
        // shared local server's URL.
        FestivalTestSetup.serverSettings()
                .putString("SoundcloudApiUrl", soundcloud).commit();
        assertTrue(FestivalTestSetup.importPackage());
        // The device's media player knows the stream of the one streamable track.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(soundcloud + "/tracks/501/stream?client_id=festival-client"),
                new ShadowMediaPlayer.MediaInfo(215000, 0));
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer mediaPlayer, ShadowMediaPlayer shadow) {
                // Each new MediaPlayer overwrites the field, so the most recently created one is
                // the one checked.
                player = shadow;
            }
        });

        DiscoverMultiActivityV3 activity = Robolectric.buildActivity(DiscoverMultiActivityV3.class).setup().get();
        // The first tab lists the featured artists: Aurora Lights, then Brass Monkeys.
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.discover_view_pager + ":0");
        final RecyclerView grid = (RecyclerView) tab.getView().findViewById(R.id.discover_grid);
        DiscoverTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // findViewHolderForAdapterPosition returns null while row 1 is not laid out, so
                // the null check keeps the poll from throwing before the grid is bound.
                RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(1);
                return row != null && row.itemView.findViewById(R.id.discover_play_button).getVisibility() == View.VISIBLE;
            }
        });
        // Brass Monkeys has no SoundCloud profile, so no play button.
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.discover_play_button).getVisibility());

        // The same row 1 is looked up again because the holder from the wait is not kept. The
        // click should end with the captured shadow player in STARTED.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.discover_play_button).performClick();
        DiscoverTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return player != null && player.getState() == ShadowMediaPlayer.State.STARTED;
            }
        });
        assertEquals("Northern Glow", RadioPlayer.getCurrentStation());
        assertEquals("auroralights", RadioPlayer.getCurrentSoundcloudUrl());
        // One queued song matches the single stream registered with the shadow player above.
        assertEquals(1, RadioPlayer.getInstance(activity).getSongs().size());
    }
}
