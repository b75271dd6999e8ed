/*
 * Yes button of the saved-card question. It reports acceptance through ActionListener.onSuccess
 * and leaves closing to the AlertDialog button.
 */
package com.valtetro.android.dialogs;

import android.content.DialogInterface;

final class SavedCardAcceptClick implements DialogInterface.OnClickListener {
    final ActionListener callback;
    SavedCardAcceptClick(ActionListener callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onSuccess();
    }
}
