package com.bridania.master.database.model;

import android.content.Context;

import com.bridania.master.settings.AppSettings;

/**
 * A festival (app) entry: its app id and name.
 */
public class Event {

    private final long id;
    private final String name;

    Event(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Finds festival entries.
     */
    public static class Queries {

        /**
         * The festival the app currently shows.
         */
        public static Event forContext(Context context) {
            return new Event(AppSettings.getConfig().getAppId(), AppSettings.getConfig().getFestivalName());
        }
    }
}
