package com.bridania.master.facebook;

/**
 * Receives the outcome of FacebookAccountLoader.load.
 */
public interface FacebookAccountCallback {

    /**
     * The account, or null when no Facebook session is open.
     */
    void onAccountLoaded(FacebookAccount account);

    void onError(Exception e);
}
