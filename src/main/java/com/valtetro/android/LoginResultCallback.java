/*
 * Ends a login attempt. On success it dismisses the progress dialog, saves the user to
 * preferences, broadcasts the login, sets RESULT_OK and finishes. On error it dismisses the dialog
 * and shows the message, leaving the login screen open for another try.
 */
package com.valtetro.android;

import android.app.Activity;

import com.valtetro.android.data.User;
import com.valtetro.android.data.UserCallback;

class LoginResultCallback implements UserCallback {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLoaded(User user) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        //Save user to preferences
        user.saveToPreferences(activity);

        //Send broadcast intent
        activity.broadcastLoginIntent();

        // The result is set before finish so the calling activity receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);

        //Finish the activity
        activity.finish();
    }

    @Override
    public void onError(Throwable t, String message) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        AppHelper.showMessageDialog(message, activity);
    }
}
