/*
 * Retry action that asks AccountInfoActivity to verify the password again for the user's current
 * name and email, passing itself as the callback.
 */
package com.valtetro.android;

class CardRefreshAction implements VoidCallback {
    final AccountInfoActivity activity;
    CardRefreshAction(AccountInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.verifyPasswordWithCallback(null, activity.user.getUserName(), activity.user.getEmail(), this);
    }
}
