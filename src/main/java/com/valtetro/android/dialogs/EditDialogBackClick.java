/*
 * Click listener for the edit dialog's back button. It dismisses the dialog without calling the
 * DialogTextCallback, so no value is reported.
 */
package com.valtetro.android.dialogs;

import android.app.Dialog;
import android.view.View;

final class EditDialogBackClick implements View.OnClickListener {
    final Dialog dialog;
    EditDialogBackClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
