/*
 * Result of the guest login started with an email. On success the loaded user is stored on the
 * activity and the guest payment is submitted. On failure the progress dialog is closed and an
 * error dialog offers a retry.
 */
package com.valtetro.android;

import com.valtetro.android.data.User;
import com.valtetro.android.data.UserCallback;

class GuestLoginCallback implements UserCallback {
    final GuestPaymentActivity activity;
    /**
     * Kept so a retry can resend the same email.
     */
    final String email;

    GuestLoginCallback(GuestPaymentActivity activity, String email)
    {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onUserLoaded(User obj) {
        this.activity.user = obj;
        this.activity.submitGuestPayment();
    }

    @Override
    public void onError(Throwable t, String errorMessage) {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        // LoginRetryListener repeats the request through sendRequest with the stored email.
        AppHelper.showErrorDialog(errorMessage, this.activity, new LoginRetryListener(this));
    }
}
