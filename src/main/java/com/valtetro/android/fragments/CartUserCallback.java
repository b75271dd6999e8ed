/*
 * Completes a user load for the cart. On success it stores the user, notifies the cart listener if
 * one is set, and then handles member payment; on error it falls back to guest checkout.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.data.User;
import com.valtetro.android.data.UserCallback;

class CartUserCallback implements UserCallback {
    final CartFragment fragment;

    CartUserCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserLoaded(User loadedUser) {
        fragment.user = loadedUser;

        if (fragment.cartListener != null) {
            fragment.cartListener.onUserLoggedIn(loadedUser);
        }

        fragment.handleMemberPayment();
    }

    @Override
    public void onError(Throwable error, String message) {
        // void user
        // continue as guest
        fragment.startGuestCheckout();
    }

}
