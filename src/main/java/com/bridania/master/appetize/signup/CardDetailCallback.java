package com.bridania.master.appetize.signup;

/**
 * Implemented by the host activity, or by the parent fragment when fragments host the card screen.
 */
public interface CardDetailCallback {

    /** Called when the user has saved their card details successfully */
    void onCardSaved();

}
