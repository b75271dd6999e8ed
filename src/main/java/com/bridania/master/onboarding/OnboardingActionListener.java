/*
 * Callback fired when the onboarding flow moves to its next step.
 */
package com.bridania.master.onboarding;

public interface OnboardingActionListener {
    public void onStepAdvanced();
}
