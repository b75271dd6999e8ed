/*
 * Click listener that dismisses the dialog it was built with. showDrinkLimitDialog attaches it to
 * the OK button.
 */
package com.valtetro.android.dialogs;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClick implements View.OnClickListener {
    final Dialog dialog;
    DialogDismissClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
