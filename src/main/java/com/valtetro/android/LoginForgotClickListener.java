/*
 * On click, calls openSignup on the login activity; the listener keeps no state of its own.
 */
package com.valtetro.android;

import android.view.View;

class LoginForgotClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginForgotClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSignup();
    }
}
