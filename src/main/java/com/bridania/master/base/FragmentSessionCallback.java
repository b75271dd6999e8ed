/*
 * Adapts Facebook's Session.StatusCallback to a BaseFragment: every status change, with its
 * session, new state and any exception, goes unchanged to the fragment's onSessionStateChange.
 */
package com.bridania.master.base;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Forwards Facebook session changes to the fragment's onSessionStateChange.
 */
class FragmentSessionCallback implements Session.StatusCallback {

    final BaseFragment fragment;

    FragmentSessionCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        fragment.onSessionStateChange(session, state, exception);
    }
}
