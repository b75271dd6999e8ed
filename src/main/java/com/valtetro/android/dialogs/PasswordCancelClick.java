/*
 * Cancel handler for the ask-password dialog. It dismisses the dialog without calling
 * PasswordCallback, so no password is reported.
 */
package com.valtetro.android.dialogs;

import android.app.Dialog;
import android.view.View;

final class PasswordCancelClick implements View.OnClickListener {
    final Dialog dialog;
    PasswordCancelClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
