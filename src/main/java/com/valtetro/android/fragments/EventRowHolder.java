/*
 * Caches the five views of an event row, found once by id when the row is inflated, so getView can
 * refill them without searching the view tree again.
 */
package com.valtetro.android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetro.android.R;

class EventRowHolder {
    public TextView dateView;
    public TextView distanceView;
    public ImageView imageView;
    public TextView nameView;
    public TextView stadiumView;

    final EventListAdapter adapter;

    public EventRowHolder(EventListAdapter adapter, View view) {
        super();
        this.adapter = adapter;
        nameView = (TextView) view.findViewById(R.id.event_name);
        stadiumView = (TextView) view.findViewById(R.id.stadium_name);
        imageView = (ImageView) view.findViewById(R.id.event_image);
        distanceView = (TextView) view.findViewById(R.id.distance);
        dateView = (TextView) view.findViewById(R.id.date);
    }
}
