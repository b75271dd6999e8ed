/*
 * On click, calls openResetPassword on the login activity and keeps no state.
 */
package com.valtetro.android;

import android.view.View;

class LoginSignUpClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSignUpClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openResetPassword();
    }
}
