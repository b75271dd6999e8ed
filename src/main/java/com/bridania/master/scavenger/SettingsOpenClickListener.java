/*
 * Handles the "Yes" answer to the Facebook login prompt by opening the settings screen, skipped if
 * the fragment is detached. Facebook stays toggled on until the fragment's onResume resets it from
 * the connection state.
 */
package com.bridania.master.scavenger;

import android.content.DialogInterface;

import com.bridania.master.settings.SettingsActivity;

class SettingsOpenClickListener implements DialogInterface.OnClickListener {

    final ScavengerDialogFragment fragment;

    SettingsOpenClickListener(ScavengerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.getActivity() != null) {
            fragment.startActivity(SettingsActivity.createIntent(fragment.getActivity()));
        }
    }
}
