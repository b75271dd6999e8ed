/*
 * Receives the login result: a loaded user triggers the fragment callback's onLoginSuccess, and an
 * error shows the returned message in a short toast on the fragment's activity.
 */
package com.bridania.master.appetize.login;

import android.widget.Toast;

import com.valtetro.android.data.User;
import com.valtetro.android.data.UserCallback;

class LoginResultCallback implements UserCallback {
    final AppetizeLoginFragment fragment;

    LoginResultCallback(AppetizeLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserLoaded(User user) {
        fragment.callback.onLoginSuccess();
    }

    @Override
    public void onError(Throwable throwable, String errorMessage) {
        Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
