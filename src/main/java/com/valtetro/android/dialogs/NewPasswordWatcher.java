/*
 * Text watcher on the new-password field that enables the save button only when the new password
 * has at least 8 characters and the old-password field is not empty. OldPasswordWatcher applies
 * the same rule from the other field.
 */
package com.valtetro.android.dialogs;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valtetro.android.R;

final class NewPasswordWatcher implements TextWatcher {
    /**
     * Holds the old-password field, which is read on each change to the new one.
     */
    final EditText text;
    final Dialog dialog;

    NewPasswordWatcher(EditText old, Dialog dialog) {
        this.text = old;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String old = text.getText().toString();
        if (s != null && s.toString().length()>=8 && old != null && old.length() > 0)
            dialog.findViewById(R.id.btn_save).setEnabled(true);
        else
            dialog.findViewById(R.id.btn_save).setEnabled(false);
    }
    @Override
    public void afterTextChanged(Editable s) {}
}
