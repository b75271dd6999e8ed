/*
 * Builds each row of the event list from an Event, reusing the row's EventRowHolder through its
 * view tag. getView fills in the name and venue and reformats the raw date and time strings. It
 * then loads the first event image or a stub, shows a distance label, and attaches an
 * EventRowClickListener for the event. EventFragment's context is used for inflating and for image
 * loading.
 */
package com.valtetro.android.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valtetro.android.R;
import com.valtetro.android.data.Event;
import com.valtetro.android.adapters.ImageLoader2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

class EventListAdapter extends ArrayAdapter<Event> {
    final EventFragment eventFragment;
    private LayoutInflater inflater;

    public EventListAdapter(EventFragment eventFragment, Context context,
                            int resource, ArrayList<Event> events) {
        super(context, resource, events);
        this.eventFragment = eventFragment;
        inflater = (LayoutInflater) eventFragment.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressLint({"SimpleDateFormat"})
    public View getView(int position, View convertView, ViewGroup parent) {
        EventRowHolder eventRowHolder;
        View row;
        // A new row is inflated and tagged with its holder, and a recycled row gets its holder
        // back from the tag, so every row must be tagged when it is created.
        if (convertView == null) {
            row = inflater.inflate(R.layout.row_event_list, parent, false);
            eventRowHolder = new EventRowHolder(this, row);
            row.setTag(eventRowHolder);
        } else {
            row = convertView;
            eventRowHolder = (EventRowHolder) row.getTag();
        }
        Event event = getItem(position);
        eventRowHolder.nameView.setText(event.getEventName());
        eventRowHolder.stadiumView.setText(event.getVenueName());
        String rawDate = event.getDate();
        // Date and time are joined with a space so the pair can be parsed against "yyyy-MM-dd
        // HH:mm:ss" below.
        String rawDateTime = rawDate + " " + event.getTime();
        String dateText = "";
        String timeText = "";
        SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            // On a failed parse, dateText stays empty, the stack trace is printed and the row
            // still binds; on success the date is rewritten with English month abbreviations.
            Date date = dateParser.parse(rawDate);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
            dateText = dateFormatter.format(date);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateTimeParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date dateTime = dateTimeParser.parse(rawDateTime);
            // Twelve-hour clock with an AM/PM marker, for example 14:30:00 becomes 02:30 PM; if
            // either part fails to parse, timeText stays empty.
            SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
            timeText = timeFormatter.format(dateTime);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        // Time comes first, so with both parses failing the label reads just ", ".
        eventRowHolder.dateView.setText(timeText + ", " + dateText);

        // Only the first image is shown; a null or empty image list loads a null URI so the
        // event_stub placeholder appears.
        if ((getItem(position).getImages() != null) && (getItem(position).getImages().size() > 0)) {
            ImageLoader2.displayImageWithListener(this.eventFragment.context,
                    event.getImages().get(0).getImage(), eventRowHolder.imageView,
                    R.drawable.event_stub, new EventImageLoadListener(this, row));
        }
        else {
            ImageLoader2.displayImage(this.eventFragment.context, null,
                    eventRowHolder.imageView, R.drawable.event_stub);
        }

        // A null or negative distance hides the label with INVISIBLE, which keeps its space in the
        // row.
        if ((event.getDistance() != null) && (event.getDistance().doubleValue() >= 0.0D)) {
            eventRowHolder.distanceView.setVisibility(View.VISIBLE);
            String.valueOf(event.getDistance());
            // Distances above 1.0 show as miles, and anything from 0 up to 1 inclusive reads "You
            // are here". Example: 2.5 gives "2.5 miles", while 1.0 gives "You are here".
            if (event.getDistance().doubleValue() > 1.0D) {
                eventRowHolder.distanceView.setText(event.getDistance() + " miles");
            } else {
                eventRowHolder.distanceView.setText("You are here");
            }
        }
        else {
            eventRowHolder.distanceView.setVisibility(View.INVISIBLE);
        }

        // A fresh listener per bind ties a recycled row to the event it now shows.
        row.setOnClickListener(new EventRowClickListener(this, event));
        return row;
    }
}
