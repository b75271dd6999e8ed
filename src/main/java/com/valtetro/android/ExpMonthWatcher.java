/*
 * Watches an expiry-month field and moves focus to the next field as soon as the field holds two
 * characters.
 */
package com.valtetro.android;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Moves focus to the year field once the two month digits are typed.
 */
class ExpMonthWatcher implements TextWatcher {
    final Activity activity;
    final EditText nextField;

    ExpMonthWatcher(Activity activity, EditText nextField) {
        this.activity = activity;
        this.nextField = nextField;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count > 0 limits the jump to insertions, so deleting from three characters down to two
        // leaves focus in place; the null check lets the watcher run without a next field.
        if (s.length() == 2 && count > 0 && this.nextField != null) {
            this.nextField.requestFocus();
        }
    }

    public void afterTextChanged(Editable s) {

    }
}
