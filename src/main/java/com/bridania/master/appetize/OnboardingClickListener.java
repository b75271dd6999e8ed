/*
 * Routes taps on the onboarding buttons to the fragment's callback by comparing the clicked view's
 * id with the three button ids. A view with any other id produces no call.
 */
package com.bridania.master.appetize;

import android.view.View;

import com.bridania.master.ViewIds;

class OnboardingClickListener implements View.OnClickListener {
    final AppetizeOnboardingFragment fragment;

    OnboardingClickListener(AppetizeOnboardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.appetize_onboarding_login) {
            fragment.callback.onLoginRequested();
        } else if (id == ViewIds.appetize_onboarding_signup) {
            fragment.callback.onSignupRequested();
        } else if (id == ViewIds.appetize_onboarding_skip) {
            fragment.callback.onSkip();
        }
    }
}
