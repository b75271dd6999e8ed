/*
 * Forwards every Facebook Session status change, with its state and any exception, unchanged to
 * SplashAppActivity.onSessionStateChange.
 */
package com.bridania.master;

import com.facebook.Session;
import com.facebook.SessionState;

class SplashSessionCallback implements Session.StatusCallback {

    final SplashAppActivity activity;

    SplashSessionCallback(final SplashAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        this.activity.onSessionStateChange(session, state, exception);
    }

}
