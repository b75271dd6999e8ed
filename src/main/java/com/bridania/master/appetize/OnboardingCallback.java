/*
 * Actions the onboarding screen reports to its host: the skip, login and signup buttons.
 */
package com.bridania.master.appetize;

public interface OnboardingCallback {
    void onSkip();
    void onLoginRequested();
    void onSignupRequested();
}
