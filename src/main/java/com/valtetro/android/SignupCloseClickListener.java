/*
 * Closes the signup screen when its close control is tapped; no result is set here.
 */
package com.valtetro.android;

import android.view.View;

class SignupCloseClickListener implements View.OnClickListener {
    final SignupActivity activity;

    SignupCloseClickListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
