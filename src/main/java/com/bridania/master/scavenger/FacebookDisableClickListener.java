/*
 * Handles the "No" answer to the Facebook login prompt by switching Facebook posting back off and
 * redrawing the toggle icons.
 */
package com.bridania.master.scavenger;

import android.content.DialogInterface;

class FacebookDisableClickListener implements DialogInterface.OnClickListener {

    final ScavengerDialogFragment fragment;

    FacebookDisableClickListener(ScavengerDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.facebookEnabled = false;
        fragment.updateToggleBackgrounds();
    }
}
