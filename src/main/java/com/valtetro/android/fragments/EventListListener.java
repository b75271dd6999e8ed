/*
 * Single-method callback that receives the event list after it changes.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.data.Event;

import java.util.ArrayList;

public interface EventListListener {
    public void onEventListChanged(ArrayList<Event> paramArrayList);
}
