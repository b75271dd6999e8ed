/*
 * Cancel listener that dismisses the dialog being cancelled. showSeatConfirmationDialog installs
 * it on its builder.
 */
package com.valtetro.android.dialogs;

import android.content.DialogInterface;

final class DialogDismissOnCancel implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
