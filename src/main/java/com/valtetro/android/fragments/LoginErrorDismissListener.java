/*
 * Button handler for the login-failure dialog. Its onClick is empty, so a click starts no retry,
 * and the stored login callback goes unused.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;

class LoginErrorDismissListener implements android.content.DialogInterface.OnClickListener {
    final LoginCallback callback;

    LoginErrorDismissListener(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
