package com.bridania.master.database;

import android.content.Context;

import com.bridania.master.database.app.AppDatabase;
import com.bridania.master.settings.AppSettings;

/**
 * Hands out the app database the app works on (AppDatabase.current), opening the one of the
 * current app id on first use. The main database is the default app's; a promoter app that
 * selected another app id also has that one as secondary.
 */
public class DatabaseHelper {

    private static final AppDatabase.Selector main = new AppDatabase.Selector();

    /**
     * Starts from no open database (a new process or test).
     */
    public static void init(Context ctx) {
        AppDatabase.current.select((AppDatabase) null);
        main.select((AppDatabase) null);
    }

    public static Database getInstance() {
        AppDatabase db = AppDatabase.current.get();
        if (db == null) {
            AppDatabase.current.select(AppSettings.getUserSettings().getAppId());
            db = AppDatabase.current.get();
        }
        return db;
    }

    public static Database getDatabase() {
        return getInstance();
    }

    public static Database getWritableDatabase() {
        return getInstance();
    }

    public static Database getReadableDatabase() {
        return getInstance();
    }

    public static Database getMainDatabase() {
        int defaultId = AppSettings.getUserSettings().getDefaultAppId();
        AppDatabase db = (AppDatabase) getInstance();
        if (db.getAppId() == defaultId) {
            return db;
        }
        main.select(defaultId);
        return main.get();
    }

    public static Database getSecondaryDatabase() {
        return getInstance();
    }
}
