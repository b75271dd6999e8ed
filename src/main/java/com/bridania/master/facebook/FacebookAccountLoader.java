package com.bridania.master.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

/**
 * Loads the signed-in user through the Graph /me request of the open session. Without an open
 * session the callback gets null at once; a failed request (no network, expired token) reports
 * the error.
 */
public final class FacebookAccountLoader {

    private FacebookAccountLoader() {
    }

    public static void load(final FacebookAccountCallback callback) {
        final Session session = Session.getActiveSession();
        if (session == null || !session.isOpened()) {
            callback.onAccountLoaded(null);
            return;
        }
        Request.newMeRequest(session, new Request.GraphUserCallback() {
            @Override
            public void onCompleted(GraphUser user, Response response) {
                if (response.getError() != null) {
                    callback.onError(response.getError().getException());
                } else {
                    callback.onAccountLoaded(user != null ? new FacebookAccount(user) : null);
                }
            }
        }).executeAsync();
    }
}
