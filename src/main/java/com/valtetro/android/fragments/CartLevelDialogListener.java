/*
 * Dialog button handler that opens LevelActivity for the cart's venue and counter with checkout
 * set, and waits for a result under request code 200.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.valtetro.android.LevelActivity;

class CartLevelDialogListener implements DialogInterface.OnClickListener {
    final CartFragment fragment;

    CartLevelDialogListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // load level with return
        Intent intent = new Intent(fragment.context, LevelActivity.class);
        intent.putExtra("stadium", fragment.venue);
        intent.putExtra("counter", fragment.counter);
        intent.putExtra("checkout", true);
        // The fragment itself starts the activity, so the result returns to the fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, 200);
    }
}
