/*
 * Dispatches taps on the login screen by view id: the login button submits the form, and the
 * support and signup texts go to the fragment's callback, which must already be set or the tap
 * throws NullPointerException.
 */
package com.bridania.master.appetize.login;

import android.view.View;

import com.bridania.master.ViewIds;

class LoginClickListener implements View.OnClickListener {
    final AppetizeLoginFragment fragment;

    LoginClickListener(AppetizeLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.appetize_login_button) {
            fragment.submit();
        } else if (id == ViewIds.appetize_login_support) {
            fragment.callback.onSupport();
        } else if (id == ViewIds.appetize_login_signup) {
            fragment.callback.onSignup();
        }
    }
}
