package com.valtetro.android.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valtetro.android.R;
import com.valtetro.android.data.Event;
import com.valtetro.android.data.Image;
import com.valtetro.android.adapters.ImageLoader2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Binds Event rows; rows are recycled through the view tag, which holds an EventRowHolder.
 */
class EventListAdapter extends ArrayAdapter<Event> {
    final EventFragment eventFragment;
    private LayoutInflater inflater;

    public EventListAdapter(EventFragment eventFragment, Context paramContext,
                            int paramInt, ArrayList<Event> paramArrayList) {
        super(paramContext, paramInt, paramArrayList);
        this.eventFragment = eventFragment;
        inflater = (LayoutInflater) eventFragment.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressLint({"SimpleDateFormat"})
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        EventRowHolder eventRowHolder;
        View localView;
        if (paramView == null) {
            localView = inflater.inflate(R.layout.row_event_list, paramViewGroup, false);
            eventRowHolder = new EventRowHolder(this, localView);
            localView.setTag(eventRowHolder);
        } else {
            localView = paramView;
            eventRowHolder = (EventRowHolder) localView.getTag();
        }
        Event localEvent = (Event) getItem(paramInt);
        eventRowHolder.nameView.setText(localEvent.getEventName());
        eventRowHolder.stadiumView.setText(localEvent.getVenueName());
        String time1 = localEvent.getDate();
        String str1 = time1 + " " + localEvent.getTime();
        String time2 = "";
        String timeText = "";
        // Locale.ENGLISH fixes month names and the AM/PM marker regardless of device locale. If
        // either parse fails, its part stays empty, so the row can show just ", ".
        SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date date = localSimpleDateFormat1.parse(time1);
            SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
            time2 = localSimpleDateFormat2.format(date);
        }
        catch (ParseException localParseException1) {
            localParseException1.printStackTrace();
        }
        // Date and time are joined and reparsed to format only the time, e.g. 08:15:00 becomes
        // 08:15 AM.
        SimpleDateFormat localSimpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date dateTime = localSimpleDateFormat3.parse(str1);
            SimpleDateFormat localSimpleDateFormat4 = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
            timeText = localSimpleDateFormat4.format(dateTime);
        }
        catch (ParseException localParseException2) {
            localParseException2.printStackTrace();
        }
        eventRowHolder.dateView.setText(timeText + ", " + time2);

        // Only the first image is shown; an event with no images falls back to the event stub
        // drawable.
        if ((((Event) getItem(paramInt)).getImages() != null) && (((Event) getItem(paramInt)).getImages().size() > 0)) {
            ImageLoader2.displayImageWithListener(this.eventFragment.context,
                    ((Image) localEvent.getImages().get(0)).getImage(), eventRowHolder.imageView,
                    R.drawable.event_stub, new EventImageLoadListener(this, localView));
        }
        else {
            ImageLoader2.displayImage(this.eventFragment.context, null,
                    eventRowHolder.imageView, R.drawable.event_stub);
        }

        // A null or negative distance hides the view with INVISIBLE (4), which keeps its space.
        // Above 1.0 shows "<n> miles"; 1.0 or less shows "You are here".
        if ((localEvent.getDistance() != null) && (localEvent.getDistance().doubleValue() >= 0.0D)) {
            eventRowHolder.distanceView.setVisibility(0);
            String.valueOf(localEvent.getDistance());
            if (localEvent.getDistance().doubleValue() > 1.0D) {
                eventRowHolder.distanceView.setText(localEvent.getDistance() + " miles");
            } else {
                eventRowHolder.distanceView.setText("You are here");
            }
        }
        else {
            eventRowHolder.distanceView.setVisibility(4);
        }

        // Reset on every bind so a recycled row opens its current event.
        localView.setOnClickListener(new EventRowClickListener(this, localEvent));
        return localView;
    }
}
