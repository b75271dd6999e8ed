/*
 * Handles the "No" answer to the Twitter login prompt by switching Twitter posting back off and
 * redrawing the toggle icons.
 */
package com.bridania.master.scavenger;

import android.content.DialogInterface;

class TwitterDisableClickListener implements DialogInterface.OnClickListener {

    final ScavengerDialogFragment fragment;

    TwitterDisableClickListener(ScavengerDialogFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.twitterEnabled = false;
        fragment.updateToggleBackgrounds();
    }
}
