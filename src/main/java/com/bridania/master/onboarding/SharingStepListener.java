/*
 * Host callbacks for the sharing step: Facebook toggle pressed, and continue.
 */
package com.bridania.master.onboarding;

public interface SharingStepListener {
    public void onFacebookToggled();

    public void onContinue();
}
