/*
 * Button listener that cancels its dialog, so any cancel listener on it also runs. showInfoDialog
 * uses it for OK.
 */
package com.valtetro.android.dialogs;

import android.content.DialogInterface;

final class InfoCancelClick implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
