/*
 * Login button handler that toggles sign-in. A logged-in user is logged out, and the cart's login
 * buttons, label and totals are refreshed; otherwise LoginActivity opens for checkout.
 */
package com.valtetro.android.fragments;

import android.content.Intent;
import android.view.View;

import com.valtetro.android.LoginActivity;
import com.valtetro.android.data.User;

class CartLoginClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CartLoginClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (User.isLoggedIn(fragment.getActivity())) {
            User.logout(fragment.getActivity());
            fragment.updateLoginButtons();
            fragment.updateAmexLabel();
            fragment.refreshTotals();
        } else {
            // go to login screen
            Intent intent = new Intent(fragment.context, LoginActivity.class);
            intent.putExtra("venue_id", String.valueOf(fragment.venue.getId()));
            intent.putExtra("checkout", true);
            // Request code 3001 identifies this login result when it returns to the fragment; the
            // venue id is sent as a string.
            fragment.startActivityForResult(intent, 3001);
        }
    }
}
