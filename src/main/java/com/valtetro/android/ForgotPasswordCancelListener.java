/*
 * Closes the password screen when the cancel button is tapped.
 */
package com.valtetro.android;

import android.view.View;

class ForgotPasswordCancelListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;

    ForgotPasswordCancelListener(ForgotPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
