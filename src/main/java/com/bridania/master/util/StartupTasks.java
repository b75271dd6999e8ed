/*
 * Starts the startup work by running a CoreDataLoadTask, after storing the given listener in a
 * static field that the loading classes call when done.
 */
package com.bridania.master.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;

public class StartupTasks {

    static final String TAG = StartupTasks.class.getSimpleName();

    public static final String SEED_PACKAGE_DIR = "pkgs" + File.separator;
    public static final String PACKAGE_JSON_SUFFIX = File.separator + "package.json";

    /**
     * Each new instance overwrites it, so only the latest listener is told.
     */
    static StartupListener listener;

    public StartupTasks(StartupListener newListener) {

        Log.d(TAG, "StartupTasks have started");

        listener = newListener;

        AsyncTask<Object, Object, Object> coreDataLoadTask = new CoreDataLoadTask(this);
        BluetoothUtils.execute(coreDataLoadTask, new Object[0]);
    }
}
