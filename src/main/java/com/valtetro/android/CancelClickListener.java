/*
 * Handles a dialog button by cancelling the dialog, then calling onError on the Callback2 listener
 * given at construction.
 */
package com.valtetro.android;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    // the listener
    final Callback2 listener;

    CancelClickListener(Callback2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        listener.onError();
    }
}
