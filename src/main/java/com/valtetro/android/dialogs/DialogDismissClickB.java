/*
 * Click listener that dismisses its dialog. showMessageDialog attaches it to the OK button of the
 * layout it reuses.
 */
package com.valtetro.android.dialogs;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickB implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissClickB(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
