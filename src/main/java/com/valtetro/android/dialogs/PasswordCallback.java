/*
 * Receives the password typed into the ask-password dialog when OK is pressed.
 */
package com.valtetro.android.dialogs;

public interface PasswordCallback {
    public void onPasswordEntered(String password);
}
