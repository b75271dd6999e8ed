package com.valtetro.android.dialogs;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;

import com.valtetro.android.R;

/**
 * Watches the edit dialog's value field: Save is enabled only while the field holds text.
 */
final class EditValueWatcher implements TextWatcher {
    final Dialog dialog;

    EditValueWatcher(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.findViewById(R.id.btn_save).setEnabled(s != null && s.length() > 0);
    }
    @Override
    public void afterTextChanged(Editable s) {}
}
