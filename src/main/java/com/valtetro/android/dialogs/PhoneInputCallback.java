/*
 * Receives the phone number typed in the dialog along with the clicked button.
 */
package com.valtetro.android.dialogs;

import android.content.DialogInterface;

public interface PhoneInputCallback {
    void onPhoneEntered(DialogInterface dialog, int which, String phoneNumber);
}
