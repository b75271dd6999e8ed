/*
 * Lists the featured events. The rows come from Event.dao.getFeatured in start-time order and each
 * becomes two lines of text; a tap starts ArtistDetailActivity for the event's artist with that
 * event marked.
 */
package com.bridania.master.lineup.feature;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bridania.master.LayoutIds;
import com.bridania.master.StringIds;
import com.bridania.master.ViewIds;
import com.bridania.master.base.BaseActivity;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.lineup.artist.ArtistDetailActivity;
import com.bridania.master.model.Event;
import com.bridania.master.model.ScheduledEventIds;
import com.bridania.master.util.BluetoothUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The featured events by start time (name, stage, date and time); a tap opens the event on its
 * artist's page.
 */
public class FeaturedEventsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Kept after onCreate so onItemClick can map a row position back to its event; the rows are
     * built in the same order, so position i is events.get(i).
     */
    private List<Event> events;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.featured_events_activity);
        setTitle(StringIds.featured_events_title);

        events = Event.dao.getFeatured();
        List<String> rows = new ArrayList<String>();
        for (Event event : events) {
            // Each row is the event name, a newline, then the stage name, two spaces, the "MMM dd"
            // date and the time; simple_list_item_1 shows the newline as a second line.
            rows.add(event.getName() + "\n"
                    + ScheduledEventIds.getStageName(DatabaseHelper.getDatabase(), event.getStageId()) + "  "
                    + BluetoothUtils.formatDate(event.getStartTime(), "MMM dd") + " " + BluetoothUtils.formatTime(event.getStartTime()));
        }
        ListView list = (ListView) findViewById(ViewIds.featured_events_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Event event = events.get(position);
        // getParentId is the event's artist id, which the artist page looks up.
        startActivity(ArtistDetailActivity.newIntent(this, event.getParentId(), event.getId()));
    }
}
