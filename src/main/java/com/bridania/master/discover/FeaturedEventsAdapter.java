/*
 * Pager adapter showing featured events, which are loaded once when the adapter is constructed.
 * Each page is a view inflated from featured_event_item and filled with the event's name, stage
 * name, and start date and time. That view is added to the container and returned as the page key,
 * and destroyItem removes the same view. A tap on any page opens the featured events screen.
 */
package com.bridania.master.discover;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.model.Event;
import com.bridania.master.model.ScheduledEventIds;
import com.bridania.master.util.BluetoothUtils;

import java.util.List;

public class FeaturedEventsAdapter extends PagerAdapter {
    private List<Event> events;

    public FeaturedEventsAdapter() {
        // The query runs on the constructing thread, and later data changes are not picked up by
        // this adapter.
        loadEvents();
    }

    private void loadEvents(){
        events = Event.dao.getFeatured();
    }

    @Override
    public int getCount() {
        return events != null ? events.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        return createItemView(container, position);
    }

    public DiscoverItem getItem(int position){
        return events != null ? events.get(position) : null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        container.removeView((View) item);
    }

    @Override
    public boolean isViewFromObject(View view, Object item) {
        // Page keys are the views themselves, so an identity comparison is enough.
        return view == item;
    }

    public View createItemView(final ViewGroup container, int position) {
        final View layout = LayoutInflater.from(container.getContext()).inflate(LayoutIds.featured_event_item, null, false);
        final Event item = (Event) getItem(position);
        // The stage name is looked up in the database each time the pager instantiates this page.
        final String stageName = ScheduledEventIds.getStageName(DatabaseHelper.getDatabase(), item.getStageId());

        TextView title = (TextView) layout.findViewById(ViewIds.featured_event_item_title);
        TextView stage = (TextView) layout.findViewById(ViewIds.featured_event_item_stage);
        TextView time = (TextView) layout.findViewById(ViewIds.featured_event_item_time);

        title.setText(item.getName());
        stage.setText(stageName);
        // Shown as the date in the MMM dd pattern, a space, then the formatted time.
        time.setText(BluetoothUtils.formatDate(item.getStartTime(), "MMM dd") + " " + BluetoothUtils.formatTime(item.getStartTime()));

        container.addView(layout);
        layout.setOnClickListener(new FeaturedEventClickListener(this, container));
        return layout;
    }
}
