/*
 * Click handler for a featured event page that opens FeaturedEventsActivity from the pager's
 * context, whichever event was tapped. FeaturedEventsAdapter attaches one to each page view.
 */
package com.bridania.master.discover;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bridania.master.lineup.feature.FeaturedEventsActivity;

class FeaturedEventClickListener implements android.view.View.OnClickListener
{

    final FeaturedEventsAdapter adapter;

    final ViewGroup parent;

    FeaturedEventClickListener(FeaturedEventsAdapter adapter, ViewGroup parent)
    {
        super();
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public void onClick(View view)
    {
        parent.getContext().startActivity(new Intent(parent.getContext(), FeaturedEventsActivity.class));
    }
}
