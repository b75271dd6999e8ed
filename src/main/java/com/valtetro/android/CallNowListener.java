package com.valtetro.android;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallNowListener implements View.OnClickListener {
    final SupportActivity activity;

    CallNowListener(SupportActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the dialer with the support_phone number filled in; the user places the call.
     */
    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("tel:" + this.activity.getString(R.string.support_phone));
        this.activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
    }
}
