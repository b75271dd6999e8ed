/*
 * Retry handler for a failed guest login; it resends the request with the same email, and the
 * error path does nothing.
 */
package com.valtetro.android;

class LoginRetryListener implements Callback2 {
    final GuestLoginCallback parent;

    LoginRetryListener(GuestLoginCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        this.parent.activity.sendRequest(this.parent.email);
    }

    @Override
    public void onError() {

    }
}
