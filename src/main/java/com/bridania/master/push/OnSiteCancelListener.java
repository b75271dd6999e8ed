/*
 * Handles the negative button of the Bluetooth prompt by flipping the on-site toggle back, undoing
 * the state that made the save show the prompt.
 */
package com.bridania.master.push;

import android.content.DialogInterface;

class OnSiteCancelListener implements DialogInterface.OnClickListener{
    final PushTagSelectionFragment fragment;

    OnSiteCancelListener(PushTagSelectionFragment f){
        fragment = f;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //reset the on site toggle
        fragment.toggleOnSiteStatus();
    }
}
