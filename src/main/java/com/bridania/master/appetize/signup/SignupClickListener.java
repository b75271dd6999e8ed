/*
 * Dispatches the sign-up screen's clicks by view id: the create-account button validates and
 * submits, and the login link calls onLoginRequested on the host.
 */
package com.bridania.master.appetize.signup;

import android.view.View;

import com.bridania.master.ViewIds;

class SignupClickListener implements View.OnClickListener {

    final AppetizeSignupFragment fragment;

    SignupClickListener(AppetizeSignupFragment frag){
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.appetize_create_account) {
            fragment.submit();
        } else if (id == ViewIds.appetize_login_already) {
            // Uses the callback directly, so onAttach or onViewCreated must already have set it.
            fragment.callback.onLoginRequested();
        }
    }
}
