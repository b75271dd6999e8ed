/*
 * Builds the discover screen's sections off the UI thread and hands them to the fragment when
 * done. buildSections checks each section type enabled in the app config, loads its data from the
 * model DAOs, optionally shuffles it, and keeps it only when it reaches the configured minimum.
 * Each kept section carries its title and its own resource settings. publishSections then runs on
 * the UI thread and calls showDiscoverItems on the same fragment, which must stay attached, since
 * both steps read its resources.
 */
package com.bridania.master.discover;

import android.content.res.Resources;
import android.util.Log;

import com.bridania.master.ConfigResourceIds;
import com.bridania.master.ResourceIds;
import com.bridania.master.StringIds;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.ConfigReader;
import com.bridania.master.discover.DiscoverViewAllFragment.DiscoverType;
import com.bridania.master.discover.adapter.DiscoverSection;
import com.bridania.master.discover.data.FeaturedArtistPoi;
import com.bridania.master.model.Artist;
import com.bridania.master.model.Event;
import com.bridania.master.model.POI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DiscoverSectionsTask extends BaseSectionsTask
{

    /**
     * Source of strings and resources while building, and receiver of the finished list.
     */
    final DiscoverMultiFragment fragment;

    /**
     * The callback is stored by BaseSectionsTask; completion below is delivered by calling
     * fragment directly.
     */
    DiscoverSectionsTask(DiscoverMultiFragment fragment, SectionsLoadCallback callback)
    {
        super(callback);
        this.fragment = fragment;
    }

    @Override
    protected List<DiscoverSection> doInBackground(Object... params)
    {
        // Runs on the AsyncTask worker thread, so the DAO queries stay off the UI thread.
        return buildSections(params);
    }

    @Override
    protected void onPostExecute(List<DiscoverSection> result)
    {
        // AsyncTask calls this on the UI thread, which is why showing the sections happens here
        // rather than in doInBackground.
        publishSections(result);
    }

    /**
     * params is ignored, and every input comes from AppSettings and the fragment's resources.
     * Sections are appended in a fixed order: most scheduled events, featured events, featured
     * artists, POI categories, most liked artists, highest rated vendors, lineup, featured POIs,
     * then featured artist POIs. A type that is disabled or too small is simply absent from the
     * list.
     */
    protected List<DiscoverSection> buildSections(Object params[])
    {
        ConfigReader config = AppSettings.getInstance();
        int i;
        String s;
        Resources resources;
        ArrayList<DiscoverSection> sections;

        sections = new ArrayList<DiscoverSection>();
        // The app id is passed as a string to most queries below; featured events, featured
        // artists and lineup are fetched without it.
        s = String.valueOf(AppSettings.getInstance().getAppId());
        // Minimum item count every section must reach. For example, with 3, a type returning two
        // rows is dropped while one returning three is kept.
        i = AppSettings.getInstance().getDiscoverMinItems();
        // getResources() requires the fragment to be attached at the moment this runs on the
        // worker thread.
        resources = fragment.getResources();


        //if config says show most scheduled, grab data, if not empty and size is >= min size, create new section and add to the list
        if(config.showMostScheduledEvents()){
            // Raw List, so the element type is not checked here; DiscoverSection receives whatever
            // the DAO returns.
            List list = Event.dao.getMostScheduled(s, true);
            // Shuffling reorders the list in place before the size check, so it changes which
            // items come first but never whether the section is kept.
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(list);
            }
            // The isEmpty test still drops empty lists when the minimum is 0 or negative.
            if (!list.isEmpty() && list.size() >= i){
                // The arguments follow the resource names: type, title, items per page, show-rank
                // flag, items, sort order and auto-scroll flag. Each type reads its own resource
                // ids, so per-section settings live in resources.
                sections.add(new DiscoverSection(DiscoverType.MOST_SCHEDULED_EVENTS,
                        fragment.getString(StringIds.discover_most_scheduled),
                        resources.getInteger(ConfigResourceIds.discover_items_per_page_most_scheduled),
                        resources.getBoolean(ResourceIds.discover_show_rank_most_scheduled), list,
                        resources.getInteger(ConfigResourceIds.discover_sort_order_most_scheduled),
                        resources.getBoolean(ResourceIds.discover_auto_scroll_most_scheduled)
                    )
                );
                // Logged under the fragment's tag only when the section is actually added.
                Log.d(DiscoverMultiFragment.TAG, "Adding most scheduled events");
            }
        }

        if(config.showFeaturedEvents()){
            // This query takes no app id and no flag.
            List list = Event.dao.getFeatured();
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(list);
            }
            if (!list.isEmpty() && list.size() >= i){
                sections.add(new DiscoverSection(DiscoverType.FEATURED_EVENTS,
                        fragment.getString(StringIds.discover_featured),
                        resources.getInteger(ConfigResourceIds.discover_items_per_page_featured_events),
                        resources.getBoolean(ResourceIds.discover_show_rank_featured_events),
                        list, resources.getInteger(ConfigResourceIds.discover_sort_order_featured_events),
                        resources.getBoolean(ResourceIds.discover_auto_scroll_featured_events)
                        )
                );
                Log.d(DiscoverMultiFragment.TAG, "Adding featured events");
            }
        }

        if(config.showFeaturedArtists()){
            List list = Artist.dao.getFeatured(true);
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(list);
            }
            if (!list.isEmpty() && list.size() >= i){
                sections.add(new DiscoverSection(DiscoverType.FEATURED_ARTISTS,
                        fragment.getString(StringIds.discover_featured_artists),
                        resources.getInteger(ConfigResourceIds.discover_items_per_page_featured_artists),
                        resources.getBoolean(ResourceIds.discover_show_rank_featured_artists),
                        list, resources.getInteger(ConfigResourceIds.discover_sort_order_featured_artists),
                        resources.getBoolean(ResourceIds.discover_auto_scroll_featured_artists)
                    ));
                Log.d(DiscoverMultiFragment.TAG, "Adding featured artists");
            }
        }

        if(config.showPoiCategories()){
            // Also passes the POI categories configured in AppSettings to the query.
            List list = POI.dao.getCategories(s, true, config.getPoiCategories());
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(list);
            }
            if (!list.isEmpty() && list.size() >= i){
                sections.add(new DiscoverSection(DiscoverType.POI_CATEGORIES,
                        fragment.getString(StringIds.discover_poi_categories),
                        resources.getInteger(ConfigResourceIds.discover_items_per_page_poi_categories),
                        resources.getBoolean(ResourceIds.discover_show_rank_poi_categories),
                        list, resources.getInteger(ConfigResourceIds.discover_sort_order_poi_categories),
                        resources.getBoolean(ResourceIds.discover_auto_scroll_poi_categories)
                    ));
                Log.d(DiscoverMultiFragment.TAG, "Adding POI categories");
            }
        }

        if(config.showMostLikedArtists()){
            List list = Artist.dao.getMostLiked(s, true);
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(list);
            }
            if (!list.isEmpty() && list.size() >= i){
                sections.add(new DiscoverSection(DiscoverType.MOST_LIKED_ARTISTS,
                        fragment.getString(StringIds.discover_most_liked),
                        resources.getInteger(ConfigResourceIds.discover_items_per_page_most_liked),
                        resources.getBoolean(ResourceIds.discover_show_rank_most_liked),
                        list, resources.getInteger(ConfigResourceIds.discover_sort_order_most_liked),
                        resources.getBoolean(ResourceIds.discover_auto_scroll_most_liked)
                    )
                );
                Log.d(DiscoverMultiFragment.TAG, "Adding most liked artists");
            }
        }

        if(config.showHighestRatedVendors()){
            List list = POI.dao.getHighestRated(s, true);
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(list);
            }
            if (!list.isEmpty() && list.size() >= i){
                sections.add(new DiscoverSection(DiscoverType.HIGHEST_RATED_VENDORS,
                        fragment.getString(StringIds.discover_highest_rated_vendors),
                        resources.getInteger(ConfigResourceIds.discover_items_per_page_highest_rated_vendors),
                        resources.getBoolean(ResourceIds.discover_show_rank_highest_rated_vendors),
                        list, resources.getInteger(ConfigResourceIds.discover_sort_order_highest_rated_vendors),
                        resources.getBoolean(ResourceIds.discover_auto_scroll_highest_rated_vendors)
                        )
                );
                Log.d(DiscoverMultiFragment.TAG, "Adding highest rated vendors");
            }
        }

        if(config.showLineup()){
            List list = Artist.dao.getLineup();
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(list);
            }
            if (!list.isEmpty() && list.size() >= i){
                sections.add(new DiscoverSection(DiscoverType.LINEUP,
                        fragment.getString(StringIds.discover_lineup),
                        resources.getInteger(ConfigResourceIds.discover_items_per_page_lineup),
                        resources.getBoolean(ResourceIds.discover_show_rank_lineup),
                        list, resources.getInteger(ConfigResourceIds.discover_sort_order_lineup),
                        resources.getBoolean(ResourceIds.discover_auto_scroll_lineup)
                    )
                );
                Log.d(DiscoverMultiFragment.TAG, "Adding lineup artists");
            }
        }

        if(config.showFeaturedPois()){
            // Passes false where most other queries here pass true.
            List list = com.bridania.master.model.POI.dao.getFeatured(s, false);
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(list);
            }
            if (!list.isEmpty() && list.size() >= i){
                sections.add(new DiscoverSection(DiscoverType.FEATURED_POIS,
                        fragment.getString(StringIds.discover_featured_vendors),
                        resources.getInteger(ConfigResourceIds.discover_items_per_page_featured_pois),
                        resources.getBoolean(ResourceIds.discover_show_rank_featured_pois),
                        list, resources.getInteger(ConfigResourceIds.discover_sort_order_featured_pois),
                        resources.getBoolean(ResourceIds.discover_auto_scroll_featured_pois)
                    )
                );
                Log.d(DiscoverMultiFragment.TAG, "Adding featured vendors");
            }
        }

        if(config.showFeaturedArtistPois()){
            // Rows come from FeaturedArtistPoi rather than a model DAO.
            List list = FeaturedArtistPoi.loadAll(s);
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(list);
            }
            // The same enabled, non-empty and minimum rules apply as for the other types.
            if (!list.isEmpty() && list.size() >= i){
                sections.add(new DiscoverSection(DiscoverType.FEATURED_ARTISTS_POIS,
                    fragment.getString(StringIds.discover_featured_artist_pois),
                    resources.getInteger(ConfigResourceIds.discover_items_per_page_featured_artist_poi),
                    resources.getBoolean(ResourceIds.discover_show_rank_featured_artist_poi),
                    list, resources.getInteger(ConfigResourceIds.discover_sort_order_featured_artist_poi),
                    resources.getBoolean(ResourceIds.discover_auto_scroll_featured_artist_poi)
                ));
            }
        }

        // May be empty when every type is disabled or under the minimum; it is returned as is to
        // onPostExecute.
        return sections;
    }

    protected void publishSections(java.util.List<DiscoverSection> list)
    {
        // AsyncTask's default onPostExecute has no effect; the real work is showDiscoverItems on
        // the same fragment that supplied the resources.
        super.onPostExecute(list);
        fragment.showDiscoverItems(list);
    }
}
