/*
 * Dialog button handler with an empty body, so a click runs no action beyond the dialog's own
 * button handling.
 */
package com.valtetro.android;

import android.content.DialogInterface;

class DismissDialogListenerC implements DialogInterface.OnClickListener {

    final AppetizeManager owner;

    DismissDialogListenerC(AppetizeManager appetizeManager) {
        owner = appetizeManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
