/*
 * Parses a configuration JSON string off the main thread. doInBackground runs the manager's
 * app-config and style parsers, and onPostExecute reports back on the main thread. The listener
 * gets onLoaded only when both results are non-null, and onFailure otherwise.
 */
package com.valtetro.android.deserializers;

import android.os.AsyncTask;

class ConfigLoadTask extends android.os.AsyncTask<Object, Void, Void> {
    final ConfigManager manager;
    /**
     * Holds the JSON text given to loadConfigAsync, and that text is passed to both parsers.
     */
    final String apiToken;
    final ConfigLoadListener listener;
    AppConfig appConfig;
    StyleConfig styles;
    ConfigLoadTask(ConfigManager manager, String apiToken, ConfigLoadListener listener) {
        this.manager = manager;
        this.apiToken = apiToken;
        this.listener = listener;
    }
    @Override
    protected Void doInBackground(Object[] objects) {
        appConfig = manager.parseAppConfig(apiToken);
        styles = manager.parseStyles(apiToken);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }

    protected void deliverResult(Void data) {
        // With a null listener nobody is told, although the parsers have already pushed any parsed
        // config to the shared manager.
        if ( listener != null ) {
            if (appConfig != null && styles != null) {
                listener.onLoaded(appConfig, styles);
            } else {
                listener.onFailure();
            }
        }
    }

}
