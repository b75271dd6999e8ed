package com.bridania.master.appetize.signup;

/**
 * Implemented by the host activity, or by the parent fragment when fragments host the signup
 * screen.
 */
public interface SignupListener {

    /*
        Callbacks
     */

    /** Called when the user asks to log in to an existing account */
    void onLoginRequested();

    /** Called when the user has successfully signed up for a new account */
    void onSignupSuccess();


}
