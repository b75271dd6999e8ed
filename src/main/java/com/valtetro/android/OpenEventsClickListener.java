/*
 * Starts the events screen on each click with a plain intent. Unlike the account listener it sends
 * no extras and does not check which screen is current.
 */
package com.valtetro.android;

import android.content.Intent;
import android.view.View;

class OpenEventsClickListener implements View.OnClickListener {

    final MenuBaseActivity activity;

    OpenEventsClickListener(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EventsActivity.class);
        activity.startActivity(intent);
    }
}
