/*
 * Calls attach on the activity's settingsStore, passing the activity itself, each time a view this
 * listener is set on is clicked.
 */
package com.valtetro.android;

import android.view.View;

class AccountInfoClickListener implements View.OnClickListener {

    // reference to the activity
    final AccountInfoActivity activity;

    /**
     * @param activity The Activity.
     */
    AccountInfoClickListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.settingsStore.attach(activity);
    }

}
