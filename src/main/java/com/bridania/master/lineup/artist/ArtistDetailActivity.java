/*
 * Shows one artist from the local tables. The artist row is looked up by the id extra, its name,
 * description and image fill the views, and each of the artist's events becomes one text line of
 * stage, date and time. The two newIntent overloads build the starting intent; the event overload
 * also adds the id of the event to mark with a "> " prefix. An unknown artist closes the screen at
 * once.
 */
package com.bridania.master.lineup.artist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridania.master.DrawableIds;
import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseActivity;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.model.Artist;
import com.bridania.master.model.Event;
import com.bridania.master.model.ScheduledEventIds;
import com.bridania.master.util.BluetoothUtils;
import com.bridania.master.util.ImageLoader2;

/**
 * An artist's page: image, name, description and the artist's events (stage and time). Opened for
 * one of the events, that event is marked.
 */
public class ArtistDetailActivity extends BaseActivity {

    public static final String EXTRA_ARTIST_ID = "artist_id";
    public static final String EXTRA_EVENT_ID = "event_id";

    public static Intent newIntent(Context context, long artistId) {
        return new Intent(context, ArtistDetailActivity.class).putExtra(EXTRA_ARTIST_ID, artistId);
    }

    public static Intent newIntent(Context context, long artistId, long eventId) {
        return newIntent(context, artistId).putExtra(EXTRA_EVENT_ID, eventId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.artist_detail_activity);

        // -1 when the intent carries no event; only a line whose event id equals this value gets
        // the prefix.
        long eventId = getIntent().getLongExtra(EXTRA_EVENT_ID, -1);
        Artist artist = Artist.dao.get(getIntent().getLongExtra(EXTRA_ARTIST_ID, -1));
        // Artist.dao.get returns null when no row has the id, which includes the -1 of a missing
        // extra; finish plus return leaves the views unfilled.
        if (artist == null) {
            finish();
            return;
        }
        setTitle(artist.getName());
        ((TextView) findViewById(ViewIds.artist_detail_name)).setText(artist.getName());
        ((TextView) findViewById(ViewIds.artist_detail_description)).setText(artist.getDescription());
        ImageView image = (ImageView) findViewById(ViewIds.artist_detail_image);
        // The placeholder is set before displayImage so the view is not empty in the meantime;
        // getSubtitle is the artist's ImageUrl column.
        image.setImageResource(DrawableIds.news_bg);
        new ImageLoader2().displayImage(artist.getSubtitle(), image);

        // Builds one line per event from getForArtist, already in start-time order: "> " when
        // marked, the stage name, two spaces, the date in the "MMM dd" pattern, a space, then the
        // time. trim drops the final newline, and an artist with no events leaves the text empty.
        StringBuilder events = new StringBuilder();
        for (Event event : Event.dao.getForArtist(artist.getId())) {
            events.append(event.getId() == eventId ? "> " : "")
                    .append(ScheduledEventIds.getStageName(DatabaseHelper.getDatabase(), event.getStageId()))
                    .append("  ")
                    .append(BluetoothUtils.formatDate(event.getStartTime(), "MMM dd")).append(' ')
                    .append(BluetoothUtils.formatTime(event.getStartTime()))
                    .append('\n');
        }
        ((TextView) findViewById(ViewIds.artist_detail_events)).setText(events.toString().trim());
    }
}
