package com.valtetro.android;

import android.content.DialogInterface;

/**
 * Cancels the warning dialog and notifies the listener.
 */
final class WarningCancelListener implements DialogInterface.OnCancelListener {

    // the listener
    final Callback2 listener;

    WarningCancelListener(Callback2 listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on back press and whenever cancel() is called on the dialog. Each run reports
        // onError to the listener.
        dialog.cancel();
        listener.onError();
    }

}
