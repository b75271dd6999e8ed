/*
 * Receives the signup request's outcome. On success it dismisses any showing progress dialog,
 * saves the user to preferences, sends the login broadcast and finishes the signup screen with
 * RESULT_OK. On error it dismisses the dialog and shows the supplied message, leaving the screen
 * open.
 */
package com.valtetro.android;

import android.app.Activity;

import com.valtetro.android.data.User;
import com.valtetro.android.data.UserCallback;

class SignupCallback implements UserCallback {
    final SignupActivity activity;

    SignupCallback(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLoaded(User user) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        user.saveToPreferences(activity);

        activity.sendLoginBroadcast();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(Throwable throwable, String s) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        AppHelper.showMessageDialog(s, activity);
    }
}
