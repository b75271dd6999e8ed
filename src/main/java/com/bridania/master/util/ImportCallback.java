package com.bridania.master.util;

/**
 * Told how a PackageImporter run ended.
 */
public interface ImportCallback {

    void onImportComplete();

    void onImportFailed();
}
