/*
 * Dismisses the dialog when its button is pressed; no other callback is made.
 */
package com.valtetro.android;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {

    OkClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
