/*
 * Shows the full list for one Discover section. newInstance stores the DiscoverType in the
 * arguments. onViewCreated loads that type's items, sorts them and shows their titles, and a tap
 * maps the list position back to the same item. The host activity, fetched as a
 * DiscoverItemListener in onAttach, receives the detail request.
 */
package com.bridania.master.discover;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bridania.master.base.BaseListFragment;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.discover.data.FeaturedArtistPoi;
import com.bridania.master.model.Artist;
import com.bridania.master.model.Event;
import com.bridania.master.model.POI;
import com.bridania.master.modelcore.Model.ModelType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists every item of one Discover type by title: artists by name, everything else by title, a
 * leading "the" ignored. A tap opens the item's detail through the host.
 */
public class DiscoverViewAllFragment extends BaseListFragment {

    private static final String ARG_TYPE = "discover_type";

    /**
     * The Discover sections. A parcel carries the ordinal, so the order is part of the format.
     */
    public enum DiscoverType implements Parcelable {
        /**
         * FEATURED_ARTISTS_POIS is the only constant that loadItems sends to its default branch;
         * any constant added here would fall there too.
         */
        MOST_SCHEDULED_EVENTS, FEATURED_EVENTS, FEATURED_ARTISTS, POI_CATEGORIES, MOST_LIKED_ARTISTS,
        HIGHEST_RATED_VENDORS, LINEUP, FEATURED_POIS, FEATURED_ARTISTS_POIS;

        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<DiscoverType> CREATOR = new DiscoverTypeCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the ordinal is written, so a parcel written before constants were reordered or
            // inserted reads back as a different type.
            dest.writeInt(ordinal());
        }
    }

    private DiscoverItemListener listener;
    private List<DiscoverItem> items;

    public static DiscoverViewAllFragment newInstance(DiscoverType type) {
        DiscoverViewAllFragment fragment = new DiscoverViewAllFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Resolved once on attach and used later, at tap time.
        listener = getActivityCallback(DiscoverItemListener.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These are the arguments set by newInstance; the framework restores a fragment's
        // arguments, so the type survives recreation.
        DiscoverType type = getArguments().getParcelable(ARG_TYPE);
        items = loadItems(type);

        // Titles are built in the order of items, so a list position indexes items directly in
        // onListItemClick.
        List<String> titles = new ArrayList<String>();
        for (DiscoverItem item : items) {
            titles.add(item.getTitle());
        }
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
    }

    @SuppressWarnings("unchecked")
    private List<DiscoverItem> loadItems(DiscoverType type) {
        String appId = String.valueOf(AppSettings.getInstance().getAppId());
        // Each branch fills a raw List whose elements are then used as DiscoverItem; the app id
        // reaches the queries as text.
        List list;
        switch (type) {
            case MOST_SCHEDULED_EVENTS:
                list = Event.dao.getMostScheduled(appId, true);
                break;
            case FEATURED_EVENTS:
                list = Event.dao.getFeatured();
                break;
            case FEATURED_ARTISTS:
                list = Artist.dao.getFeatured(true);
                break;
            case POI_CATEGORIES:
                list = POI.dao.getCategories(appId, true, AppSettings.getInstance().getPoiCategories());
                break;
            case MOST_LIKED_ARTISTS:
                list = Artist.dao.getMostLiked(appId, true);
                break;
            case HIGHEST_RATED_VENDORS:
                list = POI.dao.getHighestRated(appId, true);
                break;
            case LINEUP:
                list = Artist.dao.getLineup();
                break;
            case FEATURED_POIS:
                list = POI.dao.getFeatured(appId, false);
                break;
            default:
                list = FeaturedArtistPoi.loadAll(appId);
                break;
        }
        // The three artist types sort by artist name and every other type by title;
        // Collections.sort works in place, so each query must return a modifiable list.
        if (type == DiscoverType.FEATURED_ARTISTS || type == DiscoverType.MOST_LIKED_ARTISTS || type == DiscoverType.LINEUP) {
            Collections.sort(list, new ArtistNameComparator(this));
        } else {
            Collections.sort(list, new TitleComparator(this));
        }
        return list;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        DiscoverItem item = items.get(position);
        // Item types other than POI, ARTIST and EVENT are ignored.
        if (item.getModelType() == ModelType.POI) {
            listener.onPoiClick(item.getId());
        } else if (item.getModelType() == ModelType.ARTIST) {
            listener.onArtistClick(item.getId());
        } else if (item.getModelType() == ModelType.EVENT) {
            // An event is shown on its artist's screen.
            listener.onArtistClick(((Event) item).getParentId());
        }
    }
}
