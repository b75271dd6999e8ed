/*
 * Button handler for the retrieval error dialog: a click finishes the activity the receiver holds,
 * leaving the download screen.
 */
package com.valtetro.android;

import android.content.DialogInterface;

class RetrieveErrorDialogListener implements DialogInterface.OnClickListener {

    final ConfigurationDownloadReceiver receiver;

    RetrieveErrorDialogListener(ConfigurationDownloadReceiver configurationDownloadReceiver) {
        receiver = configurationDownloadReceiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        receiver.activity.finish();
    }

}
