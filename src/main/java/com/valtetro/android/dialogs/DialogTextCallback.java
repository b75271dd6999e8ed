/*
 * Receives the text entered into a dialog together with that dialog.
 */
package com.valtetro.android.dialogs;

import android.app.Dialog;

public interface DialogTextCallback {
    public void onDialogTextEntered(Dialog dialog, String text);
}
