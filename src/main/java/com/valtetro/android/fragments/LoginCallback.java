/*
 * Receives the login result during checkout. On success it closes the wait dialog, stores the user
 * on the fragment, notifies the optional listener and opens the payment profile. On failure it
 * puts the message into a localized string and shows a retry dialog whose click handler is empty.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.R;
import com.valtetro.android.data.User;
import com.valtetro.android.data.UserCallback;
import com.valtetro.android.dialogs.DialogHelper;

class LoginCallback implements UserCallback {
    final CartFragment cartFragment;

    LoginCallback(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onUserLoaded(User u) {
        if (this.cartFragment.waitDialog != null && this.cartFragment.waitDialog.isShowing()) {
            this.cartFragment.waitDialog.dismiss();
        }
        // The user is stored before the listener and openPaymentProfile run, so both see the newly
        // logged-in user.
        this.cartFragment.user = u;
        if (this.cartFragment.cartListener != null) {
            this.cartFragment.cartListener.onUserLoggedIn(u);
        }
        this.cartFragment.openPaymentProfile();
    }

    @Override
    public void onError(Throwable t, String message) {
        if (this.cartFragment.waitDialog != null && this.cartFragment.waitDialog.isShowing()) {
            this.cartFragment.waitDialog.dismiss();
        }
        // The server message is passed into the resource's format string to build the dialog text.
        String error = String.format(this.cartFragment.context.getResources().getString(R.string.appetize_quest_login_failed_at_checkout_message_format), message);
        DialogHelper.showRetryDialog(this.cartFragment.context, error, new LoginErrorDismissListener(this), null);
    }
}
