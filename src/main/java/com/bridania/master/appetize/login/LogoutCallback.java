/*
 * Lets the logged-in screen tell its host that the user has logged out.
 */
package com.bridania.master.appetize.login;

public interface LogoutCallback {
    void onLogout();
}
