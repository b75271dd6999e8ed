/*
 * Handles a tap on a discover item by logging an analytics click event and opening the matching
 * detail screen. The item's model type picks the analytics category and the screen: artists and
 * events open the artist detail screen, points of interest open the POI detail screen, and any
 * other type does nothing. The item title is sent as the event label.
 */
package com.bridania.master.discover.adapter;

import android.content.Context;
import android.view.View;

import com.bridania.master.StringIds;
import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.discover.DiscoverItem;
import com.bridania.master.lineup.artist.ArtistDetailActivity;
import com.bridania.master.model.Event;
import com.bridania.master.modelcore.Model;
import com.bridania.master.retail.poi.POIDetailActivity;

class ItemClickListener implements View.OnClickListener {

    final DiscoverAdapter adapter;
    final DiscoverItem item;


    ItemClickListener(DiscoverAdapter adapter, DiscoverItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        final Context context = v.getContext();

        Model.ModelType modelType = item.getModelType();

        // Each case returns right after starting its activity, so no case falls through into the
        // next.
        switch (modelType) {
            case ARTIST:
                AnalyticsTracker.trackEvent(v.getContext(), context.getString(StringIds.analytics_category_discover_artist),
                        context.getString(StringIds.analytics_action_click), item.getTitle());
                v.getContext().startActivity(ArtistDetailActivity.newIntent(v.getContext(), item.getId()));
                return;

            case EVENT:
                // Only reached for EVENT items, so the cast holds; the event's parent id is passed
                // as the artist id.
                long artistId = ((Event) item).getParentId();
                AnalyticsTracker.trackEvent(v.getContext(), context.getString(StringIds.analytics_category_discover_event),
                        context.getString(StringIds.analytics_action_click), item.getTitle());
                // Events reuse the artist detail screen and pass the artist id and the event id.
                v.getContext().startActivity(ArtistDetailActivity.newIntent(v.getContext(), artistId, item.getId()));
                return;

            case POI:
                AnalyticsTracker.trackEvent(v.getContext(), context.getString(StringIds.analytics_category_discover_poi),
                        context.getString(StringIds.analytics_action_click), item.getTitle());
                v.getContext().startActivity(POIDetailActivity.newIntent(v.getContext(), item.getId()));
                return;
            default:
                return;

        }
    }
}
