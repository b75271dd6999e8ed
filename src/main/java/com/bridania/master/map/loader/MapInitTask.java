package com.bridania.master.map.loader;

import android.os.AsyncTask;

import com.bridania.master.map.MapConfiguration;
import com.bridania.master.util.AppContext;

import java.io.File;

/**
 * First step of the map set-up: makes the map's data directory, then reports whether it is there.
 */
public class MapInitTask extends AsyncTask<Object, Void, Boolean> {

    private final MapLoadCallback callback;
    private final MapConfiguration configuration;

    public MapInitTask(MapLoadCallback callback, MapConfiguration configuration) {
        this.callback = callback;
        this.configuration = configuration;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        File dir = configuration.getMapDir(AppContext.getContext());
        return dir.isDirectory() || dir.mkdirs();
    }

    @Override
    protected void onPostExecute(Boolean ready) {
        callback.onMapLoaded(ready);
    }
}
