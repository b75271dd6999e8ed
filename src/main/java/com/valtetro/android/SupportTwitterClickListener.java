/*
 * Opens the address in the twitter_url string resource with an ACTION_VIEW intent, leaving the
 * choice of app to the system. The support screen is not finished.
 */
package com.valtetro.android;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SupportTwitterClickListener implements View.OnClickListener {
    final SupportActivity activity;

    SupportTwitterClickListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(this.activity.getString(R.string.twitter_url));
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        this.activity.startActivity(intent);
    }
}
