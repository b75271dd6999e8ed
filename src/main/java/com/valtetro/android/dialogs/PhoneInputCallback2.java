/*
 * Adapts the phone dialog's result to TextEntryCallback. It forwards only the entered value and
 * ignores the dialog and the button index.
 */
package com.valtetro.android.dialogs;

import android.content.DialogInterface;

final class PhoneInputCallback2 implements PhoneInputCallback {
    final TextEntryCallback callback;
    PhoneInputCallback2(TextEntryCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onPhoneEntered(DialogInterface dialog, int which, String value) {
        callback.onTextEntered(value);
    }
}
