/*
 * Measures the display on the background thread, stores the size in the shared MapConfiguration
 * and writes the app id, map type, width and height as a properties file into the map's directory.
 * onPostExecute then runs on the UI thread and turns the boolean result into EVENT_LOADED or
 * EVENT_FAILED for the listener.
 */
package com.bridania.master.map.loader;

import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.Display;

import com.bridania.master.map.MapConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Second step of the map set-up: lays the map out for this display and records that layout
 * (app, map type, screen size) in the map's data directory. Reports EVENT_LOADED or EVENT_FAILED.
 */
public class MapLoadTask extends AsyncTask<Object, Void, Boolean> {

    public static final String EVENT_LOADED = "map_loaded";
    public static final String EVENT_FAILED = "map_load_failed";
    static final String LAYOUT_FILE = "map.properties";

    private final Context context;
    private final Display display;
    private final MapEventListener listener;
    private final MapConfiguration configuration;

    public MapLoadTask(Context context, Display display, MapEventListener listener, MapConfiguration configuration) {
        this.context = context;
        this.display = display;
        this.listener = listener;
        this.configuration = configuration;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        Point size = new Point();
        display.getSize(size);
        // This changes the configuration that was passed in, so its other holders see the new size
        // even when the file write below fails.
        configuration.setScreenSize(size.x, size.y);

        Properties layout = new Properties();
        layout.setProperty("appId", String.valueOf(configuration.getAppId()));
        layout.setProperty("type", configuration.getConfigType());
        layout.setProperty("width", String.valueOf(size.x));
        layout.setProperty("height", String.valueOf(size.y));
        File dir = configuration.getMapDir(context);
        try {
            // A directory that cannot be made shows up as a FileNotFoundException when the stream
            // below is opened, and the catch turns that into false.
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(dir, LAYOUT_FILE));
            try {
                // For example appId=7, type=simple_fest, width=1080, height=1920; Properties.store
                // also writes a timestamp comment line.
                layout.store(out, null);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        listener.onEvent(loaded ? EVENT_LOADED : EVENT_FAILED);
    }
}
