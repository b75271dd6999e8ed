/*
 * Implemented by the login screen's host to handle the support and signup links and a successful
 * login.
 */
package com.bridania.master.appetize.login;

public interface LoginFragmentCallback {
    public void onSupport();
    public void onSignup();
    public void onLoginSuccess();
}
