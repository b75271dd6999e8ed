/*
 * Save-button handler for the change-password dialog. It reads both password fields from the
 * dialog and hands them, with the dialog, to the callback.
 */
package com.valtetro.android.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.valtetro.android.R;

final class ChangePasswordSaveClick implements View.OnClickListener {
    final Dialog dialog;
    final ChangePasswordCallback callback;
    ChangePasswordSaveClick(Dialog dialog, ChangePasswordCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        String old = ((EditText)dialog.findViewById(R.id.edit_old_password)).getText().toString();
        String newPass = ((EditText)dialog.findViewById(R.id.edit_new_password)).getText().toString();
        // The dialog is left open here; the callback gets it and decides whether to dismiss it.
        callback.onPasswordChanged(dialog, old, newPass);
    }
}
