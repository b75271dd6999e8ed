/*
 * Handles the "Yes" answer to the Twitter login prompt by opening the settings screen, skipped if
 * the fragment is detached. Twitter stays toggled on until the fragment's onResume resets it from
 * the connection state.
 */
package com.bridania.master.scavenger;

import android.content.DialogInterface;

import com.bridania.master.settings.SettingsActivity;

class TwitterSettingsOpenClickListener implements DialogInterface.OnClickListener {

    final ScavengerDialogFragment fragment;

    TwitterSettingsOpenClickListener(ScavengerDialogFragment fragment1) {
        this.fragment  = fragment1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.getActivity() != null) {
            fragment.startActivity(SettingsActivity.createIntent(fragment.getActivity()));
        }
    }
}
