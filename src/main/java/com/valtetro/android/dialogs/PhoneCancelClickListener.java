/*
 * Cancel button handler; cancelling also runs any OnCancelListener set on the dialog.
 */
package com.valtetro.android.dialogs;

import android.content.DialogInterface;

final class PhoneCancelClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
