/*
 * Adapts Facebook's Session.StatusCallback to a BaseDialogFragment: every status change, with its
 * session, new state and any exception, goes unchanged to the fragment's onSessionStateChanged.
 */
package com.bridania.master.base;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Forwards Facebook session changes to the dialog's onSessionStateChanged.
 */
class DialogSessionCallback implements Session.StatusCallback {

    final BaseDialogFragment fragment;

    DialogSessionCallback(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        fragment.onSessionStateChanged(session, state, exception);
    }
}
