/*
 * Button handler for the download error dialog: a click finishes the activity held by the
 * receiver, closing the download screen.
 */
package com.valtetro.android;

import android.content.DialogInterface;

class DownloadErrorDialogListener implements DialogInterface.OnClickListener {

    final ConfigurationDownloadReceiver receiver;

    DownloadErrorDialogListener(ConfigurationDownloadReceiver configurationDownloadReceiver) {
        receiver = configurationDownloadReceiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        receiver.activity.finish();
    }

}
