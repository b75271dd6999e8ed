/*
 * Common base for background tasks that build lists of DiscoverSection, holding the callback
 * passed at construction for subclasses.
 */
package com.bridania.master.discover;

import android.os.AsyncTask;

import com.bridania.master.discover.adapter.DiscoverSection;

import java.util.List;

public abstract class BaseSectionsTask extends AsyncTask<Object, Void, List<DiscoverSection>> {
    protected SectionsLoadCallback callback;

    public BaseSectionsTask(SectionsLoadCallback callback) {
        this.callback = callback;
    }
}
