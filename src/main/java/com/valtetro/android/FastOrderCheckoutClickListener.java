/*
 * Logs the stored user out and then refreshes both the logout and checkout buttons to match the
 * new state.
 */
package com.valtetro.android;

import android.view.View;

import com.valtetro.android.data.User;

class FastOrderCheckoutClickListener implements View.OnClickListener {
    final FastOrderActivity activity;

    FastOrderCheckoutClickListener(FastOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        User.logout(this.activity);
        this.activity.updateLogoutButton();
        this.activity.updateCheckoutButton();
    }
}
