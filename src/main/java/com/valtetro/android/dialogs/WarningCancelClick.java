/*
 * Cancel-button listener for showWarningDialog that cancels the dialog instead of reporting to its
 * OK listener.
 */
package com.valtetro.android.dialogs;

import android.content.DialogInterface;

final class WarningCancelClick implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
