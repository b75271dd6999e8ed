/*
 * Click listener for the support screen that opens an email composer addressed to the
 * support_email string.
 */
package com.valtetro.android;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmailUsListener implements View.OnClickListener {
    final SupportActivity activity;

    EmailUsListener(SupportActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens a mail app addressed to support_email.
     */
    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto: URI limits the choice to email apps; startActivity throws
        // ActivityNotFoundException when no app can handle it.
        Uri uri = Uri.parse("mailto:" + this.activity.getString(R.string.support_email));
        this.activity.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
    }
}
