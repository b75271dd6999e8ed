/*
 * Local proximity store, with one database per app. Its name joins the AppSettings app id with the
 * given version, so app id "42" and version 3 give "42-3". It registers the reaction, rule state,
 * beacon, time window, region, config and reaction group tables. Any upgrade clears every table,
 * so rule progress, trigger counts and display counts start over.
 */
package com.bridania.master.proximity;

import android.content.Context;

import com.bridania.master.database.Database;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.proximity.model.BeaconData;
import com.bridania.master.proximity.model.ProximityConfig;
import com.bridania.master.proximity.model.Reaction;
import com.bridania.master.proximity.model.ReactionGroup;
import com.bridania.master.proximity.model.Region;
import com.bridania.master.proximity.model.RuleState;
import com.bridania.master.proximity.model.TimeWindow;

public class ProximityDatabase extends Database {

    public ProximityDatabase(Context context, int version) {
        this(context, databaseName(AppSettings.getPrefs().getAppId(), version));
    }

    private ProximityDatabase(Context context, String name) {
        super(context, name);
    }

    @Override
    public int getVersion() {
        // This is fixed at 3 whatever version the constructor receives; that argument only affects
        // the file name.
        return 3;
    }

    private static String databaseName(String appId, int version) {
        return appId + "-" + version;
    }

    @Override
    protected int upgrade(int oldVersion, int newVersion) {
        // Data is wiped rather than migrated, and the new version is reported as reached.
        clearTables();
        return newVersion;
    }

    @Override
    protected void registerTables() {
        registerTable(Reaction.getAll());
        registerTable(RuleState.getAll());
        registerTable(BeaconData.getAll());
        registerTable(TimeWindow.getAll());
        registerTable(Region.getAll());
        registerTable(ProximityConfig.getAll());
        registerTable(ReactionGroup.getAll());
    }
}
