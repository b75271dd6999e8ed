/*
 * Loads the items for one discover type, named by the type string, in the background and delivers
 * them to the fragment's showItems on the UI thread. loadItems compares type with each supported
 * name, fetches the matching rows from the model DAOs and optionally shuffles them. An unknown
 * name yields an empty list.
 */
package com.bridania.master.discover;

import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.ConfigReader;
import com.bridania.master.model.Artist;
import com.bridania.master.model.Event;
import com.bridania.master.model.POI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class FeaturedItemsTask extends BaseItemsTask
{

    final BaseDiscoverFragment fragment;

    /**
     * Must be non-null, since loadItems calls equals on it; the names use the same spellings as
     * the DiscoverType constants used in DiscoverSectionsTask.
     */
    String type;

    FeaturedItemsTask(BaseDiscoverFragment fragment, String type, ItemsLoadCallback callback)
    {
        super(callback);
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    protected List<DiscoverItem> doInBackground(Object... params)
    {
        return loadItems(params);
    }

    @Override
    protected void onPostExecute(List<DiscoverItem> result)
    {
        publishItems(result);
    }

    /**
     * params is ignored. The checks are separate ifs, but because the names are distinct, at most
     * one matches, so the result holds one type's items. Unlike DiscoverSectionsTask, no minimum
     * size is applied here.
     */
    protected List<DiscoverItem> loadItems(Object params[])
    {
        ConfigReader config = AppSettings.getInstance();
        String s = String.valueOf(AppSettings.getInstance().getAppId());
        AppSettings.getInstance().getDiscoverMinItems();

        ArrayList<DiscoverItem> items = new ArrayList<DiscoverItem>();

        if(type.equals("MOST_SCHEDULED_EVENTS")){
            //add most scheduled events
            Iterator iterator = Event.dao.getMostScheduled(s, true).iterator();
            while (iterator.hasNext()){
                // Each row is cast to DiscoverItem, so the DAO must return objects implementing it
                // or a ClassCastException follows.
                items.add((DiscoverItem) iterator.next());
            }

            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(items);
            }

        }

        if(type.equals("FEATURED_EVENTS")){
            //add featured events
            Iterator iterator = Event.dao.getFeatured().iterator();
            while (iterator.hasNext()){
                items.add((DiscoverItem) iterator.next());
            }
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(items);
            }

        }

        if(type.equals("FEATURED_ARTISTS")){
            //add featured artists
            Iterator iterator = Artist.dao.getFeatured(s, true, AppSettings.getInstance().isFeaturedArtistsShuffleEnabled()).iterator();
            while (iterator.hasNext()){
                items.add((DiscoverItem) iterator.next());
            }

            // Shuffled when either the featured-artist shuffle or the general discover shuffle is
            // on, so the former alone is enough.
            if(config.isFeaturedArtistsShuffleEnabled() || config.isDiscoverShuffleEnabled()){
                Collections.shuffle(items);
            }

        }

        if(type.equals("POI_CATEGORIES")){
            //add POI categories
            Iterator iterator = POI.dao.getCategories(s, true, config.getPoiCategories()).iterator();
            while (iterator.hasNext()){
                items.add((DiscoverItem) iterator.next());
            }
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(items);
            }

        }

        if(type.equals("MOST_LIKED_ARTISTS")){
            //add most liked artists
            Iterator iterator = Artist.dao.getMostLiked(s, true).iterator();
            while (iterator.hasNext()){
                items.add((DiscoverItem) iterator.next());
            }
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(items);
            }

        }

        if(type.equals("HIGHEST_RATED_VENDORS")){
            //add highest rated vendors
            Iterator iterator = POI.dao.getHighestRated(s, true).iterator();
            while (iterator.hasNext()){
                items.add((DiscoverItem) iterator.next());
            }
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(items);
            }

        }

        if(type.equals("LINEUP")){
            //add lineup artists
            Iterator iterator = Artist.dao.getLineup().iterator();
            while (iterator.hasNext()){
                items.add((DiscoverItem) iterator.next());
            }
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(items);
            }

        }

        if(type.equals("FEATURED_POIS")){
            //add featured vendors (pois)
            Iterator iterator = POI.dao.getFeatured(s, false).iterator();
            while (iterator.hasNext()){
                items.add((DiscoverItem) iterator.next());
            }
            if(config.isDiscoverShuffleEnabled()){
                Collections.shuffle(items);
            }

        }

        return items;
    }

    protected void publishItems(List<DiscoverItem> list)
    {
        // AsyncTask's default onPostExecute does nothing; the list goes to showItems on the
        // fragment passed at construction.
        super.onPostExecute(list);
        fragment.showItems(list);
    }
}
