/*
 * Runs ModelCore's import of the stream into the writable database on a background thread. It then
 * calls onImportComplete only when the import returned Boolean TRUE, and onImportFailed for any
 * other result, including null.
 */
package com.bridania.master.util;

import android.content.Context;
import android.os.AsyncTask;

import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.modelcore.ModelCore;

import java.io.InputStream;

/**
 * Imports a downloaded core-data package in the background and reports the outcome on the UI
 * thread.
 */
public class PackageImporter extends AsyncTask<Object, Object, Object> {

    private final InputStream in;
    private final ImportCallback callback;

    public PackageImporter(Context context, InputStream in, ImportCallback callback) {
        this.in = in;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return ModelCore.getInstance().importPackage(in, DatabaseHelper.getWritableDatabase(), false);
    }

    @Override
    protected void onPostExecute(Object imported) {
        // Boolean.TRUE.equals avoids unboxing a null or non-Boolean result.
        if (Boolean.TRUE.equals(imported)) {
            callback.onImportComplete();
        } else {
            callback.onImportFailed();
        }
    }
}
