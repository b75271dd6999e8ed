/*
 * OK handler for the ask-password dialog. It reads the password field, hands the text to
 * PasswordCallback, then dismisses the dialog.
 */
package com.valtetro.android.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.valtetro.android.R;

final class PasswordOkClick implements View.OnClickListener {
    final Dialog dialog;
    final PasswordCallback callback;

    PasswordOkClick(Dialog dialog, PasswordCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        String password = ((EditText)dialog.findViewById(R.id.edit_password)).getText().toString();
        // The callback runs before dismiss, while the dialog is still showing.
        callback.onPasswordEntered(password);
        dialog.dismiss();
    }
}
