/*
 * Bridges a finished parse of downloaded configuration back to ConfigManager. On success it stores
 * both parsed objects in the manager's fields and broadcasts true. On failure it broadcasts false
 * and leaves the stored values as they were.
 */
package com.valtetro.android.deserializers;

class ConfigCallbackAdapter implements ConfigLoadListener {
    final ConfigFetchCallback fetchCallback;
    ConfigCallbackAdapter(ConfigFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    @Override
    public void onLoaded(AppConfig appConfig, StyleConfig styleConfig) {
        fetchCallback.manager.appConfig = appConfig;
        fetchCallback.manager.styles = styleConfig;
        fetchCallback.manager.broadcastDownloadResult(true);
    }

    @Override
    public void onFailure() {
        fetchCallback.manager.broadcastDownloadResult(false);
    }
}
