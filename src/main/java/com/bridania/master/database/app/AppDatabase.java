/*
 * Ties one SQLite file per app id to the full set of model tables, and keeps the single database
 * the app works on in the static Selector. Selecting a different database closes the one it
 * replaces. Selecting by id opens the new file before the switch, so a failed open leaves the old
 * selection in place.
 */
package com.bridania.master.database.app;

import com.bridania.master.database.Database;
import com.bridania.master.model.Address;
import com.bridania.master.model.Artist;
import com.bridania.master.model.Event;
import com.bridania.master.model.POI;
import com.bridania.master.model.ArtistSubType;
import com.bridania.master.model.MapPinItemType;
import com.bridania.master.model.NewsItem;
import com.bridania.master.model.PushTag;
import com.bridania.master.model.SubType;
import com.bridania.master.model.Tag;
import com.bridania.master.model.TagMapping;
import com.bridania.master.model.Ticket;
import com.bridania.master.model.TimelineFriend;
import com.bridania.master.model.TimelineLocation;
import com.bridania.master.model.TimelinePost;
import com.bridania.master.model.VendorFoodType;
import com.bridania.master.model.VendorReview;
import com.bridania.master.userdata.LikedArtist;
import com.bridania.master.userdata.MenuItemTry;
import com.bridania.master.userdata.ScheduledEvent;
import com.bridania.master.util.AppContext;

/**
 * The core-data database of one app id ("app-<appId>"), with every model table. current holds
 * the one the app works on.
 */
public class AppDatabase extends Database {

    public static final Selector current = new Selector();

    private final int appId;

    public AppDatabase(int appId) {
        // The file name comes from the id alone, e.g. appId 12 opens "app-12", so two instances
        // with the same id open the same file.
        super(AppContext.getContext(), "app-" + appId);
        this.appId = appId;
    }

    public int getAppId() {
        return appId;
    }

    @Override
    public int getVersion() {
        // Raising this number makes existing files run Database.upgrade, which by default drops
        // and recreates every table registered below.
        return 1;
    }

    @Override
    protected void registerTables() {
        // This order is the order in which tables are created and dropped, and in which getTable
        // and getTableForSection search them.
        registerTable(Artist.table);
        registerTable(Event.table);
        registerTable(POI.table);
        registerTable(com.bridania.master.database.model.Event.table);
        registerTable(Address.table);
        registerTable(ArtistSubType.table);
        registerTable(MapPinItemType.table);
        registerTable(NewsItem.table);
        registerTable(PushTag.table);
        registerTable(SubType.table);
        registerTable(Tag.table);
        registerTable(TagMapping.table);
        registerTable(Ticket.table);
        registerTable(TimelineFriend.table);
        registerTable(TimelineLocation.table);
        registerTable(TimelinePost.table);
        registerTable(VendorFoodType.table);
        registerTable(VendorReview.table);
        registerTable(LikedArtist.table);
        registerTable(MenuItemTry.table);
        registerTable(ScheduledEvent.table);
    }

    /**
     * The selected app database.
     */
    public static class Selector {

        private AppDatabase database;

        public synchronized void select(AppDatabase db) {
            // Reselecting the same instance keeps it open; a replaced one is closed, so a database
            // fetched from get() earlier must not be used after another is selected.
            if (database != null && database != db) {
                database.close();
            }
            database = db;
        }

        /**
         * Opens the database of the app id; throws SQLiteException when it can't be opened.
         */
        public synchronized void select(int appId) {
            if (database == null || database.getAppId() != appId) {
                AppDatabase db = new AppDatabase(appId);
                // Forces the open here, so an SQLiteException surfaces before select(db) and the
                // current database stays selected; select(db) reenters this object's monitor,
                // which Java allows.
                db.getSQLiteDatabase();
                select(db);
            }
        }

        public synchronized AppDatabase get() {
            return database;
        }
    }
}
