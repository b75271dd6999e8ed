/*
 * Cancel-button listener for showRetryDialog that cancels the dialog, so the cancel listener
 * passed there also runs.
 */
package com.valtetro.android.dialogs;

import android.content.DialogInterface;

final class RetryCancelClick implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
