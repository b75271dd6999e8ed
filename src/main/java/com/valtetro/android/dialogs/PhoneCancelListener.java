/*
 * Reports a cancelled phone-number dialog to the TextEntryCallback as an empty string. Entry and
 * cancel therefore share one callback, and "" stands for no number.
 */
package com.valtetro.android.dialogs;

import android.content.DialogInterface;

final class PhoneCancelListener implements DialogInterface.OnCancelListener {
    final TextEntryCallback callback;
    PhoneCancelListener(TextEntryCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        callback.onTextEntered("");
    }
}
