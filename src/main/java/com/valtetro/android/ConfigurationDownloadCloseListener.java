/*
 * Click handler that closes the configuration download screen by finishing its activity, whatever
 * state the download is in.
 */
package com.valtetro.android;

import android.view.View;

class ConfigurationDownloadCloseListener implements View.OnClickListener {

    final ConfigurationDownloadActivity activity;

    ConfigurationDownloadCloseListener(ConfigurationDownloadActivity configurationDownloadActivity) {
        activity = configurationDownloadActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
