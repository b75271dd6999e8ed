/*
 * Routes taps on discover items to the fragment's activityCallbacks after logging an analytics
 * event, and forwards view-all requests unchanged.
 */
package com.bridania.master.discover;

import android.content.res.Resources;

import com.bridania.master.StringIds;
import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.discover.DiscoverViewAllFragment.DiscoverType;
import com.bridania.master.discover.listener.OnDiscoverItemClickListener;
import com.bridania.master.model.Event;
import com.bridania.master.modelcore.Model.ModelType;

class DiscoverItemClickListener implements OnDiscoverItemClickListener
{

    final DiscoverMultiFragment fragment;

    DiscoverItemClickListener(DiscoverMultiFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(DiscoverItem item, int position)
    {
        //track analytics for item click
        Resources resources = fragment.getResources();
        // The tapped position is sent as the event's numeric value, and category, action and label
        // come from string resources. getResources() needs the fragment attached.
        AnalyticsTracker.trackEvent(fragment.getActivity(), resources.getString(StringIds.analytics_category_discover), resources.getString(StringIds.analytics_action_click), resources.getString(StringIds.analytics_label_discover_item), position);

        ModelType modelType = item.getModelType();
        // Model types other than EVENT, ARTIST and POI match no case, so those clicks are only
        // logged.
        switch (modelType)
        {
            case EVENT:
                long eventId = item.getId();
                // Items of type EVENT must be Event instances for this cast to work; the host
                // receives the parent id first, then the event id.
                long parentId = ((Event) item).getParentId();
                fragment.activityCallbacks.onEventSelected(parentId, eventId);
                break;

            case ARTIST:
                fragment.activityCallbacks.onArtistSelected(item.getId());
                break;

            case POI:
                fragment.activityCallbacks.onPoiSelected(item.getId());
                break;
        }
    }

    @Override
    public void onViewAllRequested(DiscoverType discoverType, String title)
    {
        fragment.activityCallbacks.onViewAllRequested(discoverType, title);
    }
}
