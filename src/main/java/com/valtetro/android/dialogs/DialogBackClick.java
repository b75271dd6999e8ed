/*
 * Click listener that closes its dialog with dismiss(), so no cancel listener runs. It serves as
 * the change-password back button.
 */
package com.valtetro.android.dialogs;

import android.app.Dialog;
import android.view.View;

final class DialogBackClick implements View.OnClickListener {
    final Dialog dialog;

    DialogBackClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
