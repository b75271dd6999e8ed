/*
 * Backs a list view straight from the caller's List<Event>, which it keeps without copying, so
 * later changes to that list show once the view is notified; SectionedAdapter reads its rows
 * through getItem and getView.
 */
package com.bridania.master.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridania.master.database.model.Event;

import java.util.List;

/**
 * Lists festivals (app entries) by name, with their dates below.
 */
public class ListItemAdapter extends BaseListAdapter {

    private final List<Event> events;

    public ListItemAdapter(List<Event> events) {
        this.events = events;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Event getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the event's own id rather than the row position.
        return events.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a null convertView inflates a new
        // simple_list_item_2, with false so that the list view attaches the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Event event = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(event.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(event.getDate());
        return convertView;
    }
}
