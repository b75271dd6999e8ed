/*
 * Text watcher on the old-password field that keeps the save button in step with
 * NewPasswordWatcher. For example, old "a" with a 7-character new password leaves Save disabled.
 */
package com.valtetro.android.dialogs;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valtetro.android.R;

final class OldPasswordWatcher implements TextWatcher {
    /**
     * Holds the new-password field, which is read on each change to the old one.
     */
    final EditText text;
    final Dialog dialog;

    OldPasswordWatcher(EditText newPass, Dialog dialog) {
        this.text = newPass;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newPass = text.getText().toString();
        if (newPass != null && newPass.length() >= 8 && s.toString().length()>0)
            dialog.findViewById(R.id.btn_save).setEnabled(true);
        else
            dialog.findViewById(R.id.btn_save).setEnabled(false);
    }
    @Override
    public void afterTextChanged(Editable s) {}
}
