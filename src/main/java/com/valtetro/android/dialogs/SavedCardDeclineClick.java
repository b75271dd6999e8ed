/*
 * No button of the saved-card question. It reports the refusal through ActionListener.onFailure,
 * so declining takes the failure path.
 */
package com.valtetro.android.dialogs;

import android.content.DialogInterface;

final class SavedCardDeclineClick implements DialogInterface.OnClickListener {
    final ActionListener callback;
    SavedCardDeclineClick(ActionListener callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onFailure();
    }
}
