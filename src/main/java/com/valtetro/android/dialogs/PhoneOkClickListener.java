/*
 * OK button handler that reads the EditText at click time, so the callback gets the text as edited
 * rather than as first shown.
 */
package com.valtetro.android.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;

final class PhoneOkClickListener implements DialogInterface.OnClickListener {
    final PhoneInputCallback callback;
    final EditText input;

    PhoneOkClickListener(PhoneInputCallback callback, EditText input) {
        this.callback = callback;
        this.input = input;
    }

    public void onClick(DialogInterface dialog, int which) {
        callback.onPhoneEntered(dialog, which, this.input.getText().toString());
    }
}
