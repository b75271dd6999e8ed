/*
 * Receives the Graph API "me" result for an upload and copies the user's id into that
 * UserDataUploadTask.
 */
package com.bridania.master.util;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

class FacebookUserCallback implements Request.GraphUserCallback {

    final UserDataUploadTask uploadTask;
    final Session session;

    FacebookUserCallback(UserDataUploadTask uploadTask, Session session) {
        this.uploadTask = uploadTask;
        this.session = session;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        // Reference check: a result from a session that is no longer the active one is dropped,
        // leaving the id as it was.
        if (session == Session.getActiveSession()) {
            if (user != null) {
                uploadTask.facebookId = user.getId();
            }
        }
    }
}
