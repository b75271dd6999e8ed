/*
 * Common base for background tasks that produce lists of DiscoverItem; subclasses keep the
 * callback given at construction.
 */
package com.bridania.master.discover;

import android.os.AsyncTask;

import java.util.List;

public abstract class BaseItemsTask extends AsyncTask<Object, Void, List<DiscoverItem>> {
    protected ItemsLoadCallback callback;

    public BaseItemsTask(ItemsLoadCallback callback) {
        this.callback = callback;
    }
}
