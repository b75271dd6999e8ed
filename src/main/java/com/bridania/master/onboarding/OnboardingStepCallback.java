/*
 * Callback reporting onboarding setting changes and the flow's final completion.
 */
package com.bridania.master.onboarding;

public interface OnboardingStepCallback {
    public void onSettingsChanged(boolean showedNotifs, boolean nonAgeRestrictedFacebookLoggedIn);
    public void onFinished();
}
