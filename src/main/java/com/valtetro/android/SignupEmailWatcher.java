/*
 * Watches the signup email field and wipes it whenever its text begins with a space, so an entry
 * cannot start with a blank.
 */
package com.valtetro.android;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class SignupEmailWatcher implements TextWatcher {
    final SignupActivity activity;

    SignupEmailWatcher(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        // Clearing fires this callback again with empty text, which fails the length check, so the
        // reset happens only once.
        if (str.length() > 0 && str.startsWith(" ")) {
            ((EditText) activity.findViewById(R.id.edit_email)).setText("");
        }
    }
}
