/*
 * Sends a tap on the signup submit button to the activity's validateAndSubmit.
 */
package com.valtetro.android;

import android.view.View;

class SignupSubmitClickListener implements View.OnClickListener {
    final SignupActivity activity;

    SignupSubmitClickListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.validateAndSubmit();
    }
}
