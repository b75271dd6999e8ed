/*
 * Receives the sign-up result: a loaded user tells the fragment's host that sign-up succeeded, and
 * an error shows its message as a short toast.
 */
package com.bridania.master.appetize.signup;

import android.widget.Toast;

import com.valtetro.android.data.User;
import com.valtetro.android.data.UserCallback;

class SignupCallback implements UserCallback {

    final AppetizeSignupFragment fragment;

    SignupCallback(AppetizeSignupFragment frag){
        this.fragment = frag;
    }

    @Override
    public void onUserLoaded(User user) {
        fragment.callback.onSignupSuccess();
    }

    @Override
    public void onError(Throwable throwable, String message) {
        // The throwable is not used; only the message reaches the user.
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }

}
