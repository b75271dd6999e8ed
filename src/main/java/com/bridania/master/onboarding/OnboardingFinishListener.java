/*
 * Callback receiving a single signal that onboarding setup has finished.
 */
package com.bridania.master.onboarding;

public interface OnboardingFinishListener {
    public void onSetupComplete();
}
