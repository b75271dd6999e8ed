package com.valtetro.android;

import android.content.DialogInterface;

/**
 * Cancels the dialog and notifies the completion listener.
 */
final class OkCancelListener implements DialogInterface.OnClickListener {

    // the listener
    final Completion listener;

    OkCancelListener(Completion listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // In showNonCancelableError, back press cannot close the dialog, so this button is the
        // only way onComplete gets called.
        dialog.cancel();
        listener.onComplete();
    }

}
