/*
 * Handles a dialog button by dismissing, not cancelling, the dialog and then calling onSuccess on
 * its Callback2 listener.
 */
package com.valtetro.android;

import android.content.DialogInterface;

final class YesClickListener implements DialogInterface.OnClickListener {

    // the listener
    final Callback2 listener;

    YesClickListener(Callback2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onSuccess();
    }
}
