/*
 * Save handler for the edit dialog. It reads the current text of the value field and passes it,
 * with the dialog, to the DialogTextCallback.
 */
package com.valtetro.android.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.valtetro.android.R;

final class EditValueSaveClick implements View.OnClickListener {
    final Dialog dialog;
    final DialogTextCallback callback;
    EditValueSaveClick(Dialog dialog, DialogTextCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        String value = ((EditText)dialog.findViewById(R.id.edit_value)).getText().toString();
        // The dialog stays open, and closing it is left to the callback.
        callback.onDialogTextEntered(dialog, value);

    }
}
