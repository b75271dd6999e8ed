/*
 * Handles the broadcast with the configuration download result. On success it moves the downloaded
 * config and styles into the shared manager and opens the module; otherwise it shows an error
 * dialog whose button finishes the activity.
 */
package com.valtetro.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtetro.android.deserializers.ConfigManager;
import com.valtetro.android.dialogs.DialogHelper;

class ConfigurationDownloadReceiver extends BroadcastReceiver {

    final ConfigurationDownloadActivity activity;

    ConfigurationDownloadReceiver(ConfigurationDownloadActivity configurationDownloadActivity) {
        activity = configurationDownloadActivity;
    }

    // RECEIVER

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing success extra counts as a failure.
        if (intent.getBooleanExtra("success", false)) {
            // A success broadcast still fails if either the config or the styles are missing.
            if ((ConfigManager.getInstance(activity).getAppConfig() == null) || (ConfigManager.getInstance(activity).getStyles() == null)) {
                DialogHelper.showOkErrorDialog(activity, "There was error during downloading configuration data. Please try again later.", new DownloadErrorDialogListener(this));
            } else {
                AppetizeManager.getInstance(activity).setConfig(ConfigManager.getInstance(activity).getAppConfig());
                AppetizeManager.getInstance(activity).setStyles(ConfigManager.getInstance(activity).getStyles());
                // Cleared only after copying, because the getters above read these same fields;
                // this leaves the download holder empty for the next run.
                ConfigManager.getInstance(activity).setAppConfig(null);
                ConfigManager.getInstance(activity).setStyles(null);

                activity.openModule();
            }
        } else {
            DialogHelper.showOkErrorDialog(activity, "There was error during retrieving configuration data. Please try again later.", new RetrieveErrorDialogListener(this));
        }
    }

}
