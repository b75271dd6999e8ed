/*
 * Loads the core data package off the main thread at startup and tells the listener stored in
 * StartupTasks when it is done. On the first run it tries the server package when a connection
 * exists, falls back to a seed package bundled in assets, imports it synchronously and reports the
 * finish itself. On later runs it opens the server package and hands the stream to a
 * PackageImporter, leaving the finish to a CoreDataLoadCallback unless the download fails.
 * onPreExecute marks the start on the UI thread before any of this.
 */
package com.bridania.master.util;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.modelcore.ModelCore;
import com.bridania.master.settings.AppSettings;

import java.io.IOException;
import java.io.InputStream;

class CoreDataLoadTask extends AsyncTask<Object, Object, Object> {

    private String packagePath;

    final StartupTasks startupTasks;

    public CoreDataLoadTask(StartupTasks startupTasks) {
        super();
        this.startupTasks = startupTasks;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppSettings.getInstance().markCoreDataStarted();
    }

    /**
     * Always returns null; the result is the import and the listener call.
     */
    protected Void loadCoreData(Object... params) {
        ModelCore core = ModelCore.getInstance();

        InputStream inputStream = null;

        packagePath = BluetoothUtils.getPackageUrl();

        if (AppSettings.getInstance().isFirstRun()) {
            Log.d(StartupTasks.TAG, "Detected first run. Will update core data");

            // On the first run the user data upload starts whenever a connection exists, whether
            // or not the download succeeded.
            if (BluetoothUtils.isConnected(AppContext.getContext())) {
                try {
                    inputStream = openPackageStream(packagePath);

                    Log.d(StartupTasks.TAG, "Initial Launch - succeeded downloading package from server");
                } catch (IOException e) {
                    Log.e(StartupTasks.TAG, "Failed to download core data.", e);
                    e.printStackTrace();
                }

                UserDataUploadTask userDataUploader = new UserDataUploadTask();
                BluetoothUtils.execute(userDataUploader, new Object[0]);
            }

            // Reached with a null stream when offline or when the download threw.
            if (inputStream == null) {
                try {
                    Log.d(StartupTasks.TAG, "Initial Launch - using data from seed package");

                    AssetManager assetManager = AppContext.getContext().getAssets();

                    String seedPackagePath = StartupTasks.SEED_PACKAGE_DIR;

                    if (LanguageManager.getIso3Language() == Iso3Language.SPANISH
                            && AppSettings.getInstance().useSpanishSeed()) {
                        seedPackagePath += "-spa";

                        Log.d(StartupTasks.TAG, "Initial Launch - using spanish seed package");
                    }

                    // Example: with app id 7 the path is pkgs/7/package.json, or
                    // pkgs/-spa7/package.json when the Spanish seed applies.
                    seedPackagePath += AppSettings.getConfig().getAppId() + StartupTasks.PACKAGE_JSON_SUFFIX;

                    inputStream = assetManager.open(seedPackagePath);
                } catch (Exception e) {
                    // A missing asset leaves the stream null, so nothing is imported but startup
                    // still finishes.
                    e.printStackTrace();
                }
            }

            if (inputStream != null) {
                Log.d("StartupTasks", "Initial Launch - performing core data update");
                core.importPackage(inputStream, DatabaseHelper.getWritableDatabase(), false);
            }

            // Runs on the background thread whether or not anything was imported.
            StartupTasks.listener.onFinished();
        } else {
            try {
                Log.d("StartupTasks", "Update Launch - updating data from server");
                // The URL is fetched again here; packagePath is only used on the first-run path.
                inputStream = openPackageStream(BluetoothUtils.getPackageUrl());

                AsyncTask<Object, Object, Object> coreUpdaterObject = new PackageImporter(
                        AppContext.getContext(), inputStream, new CoreDataLoadCallback(this)
                );

                BluetoothUtils.execute(coreUpdaterObject, new Object[0]);
            } catch (IOException e) {
                Log.d("StartupTasks", "Update Launch - update of data failed");
                Log.e(StartupTasks.TAG, "Failed to download core data.", e);
                StartupTasks.listener.onFinished();
            }
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return loadCoreData(objects);
    }

    /**
     * Turns the package location into a full URL and opens it; I/O failures reach the caller.
     */
    private InputStream openPackageStream(String loc) throws IOException {
        String path = BluetoothUtils.buildPackageUrl(loc);
        return BluetoothUtils.openStream(path);
    }
}
