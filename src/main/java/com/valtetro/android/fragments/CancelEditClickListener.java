/*
 * Leaves cart edit mode: the fragment's editing flag is cleared before saveCartEdits runs, so the
 * save already sees edit mode switched off.
 */
package com.valtetro.android.fragments;

import android.view.View;

class CancelEditClickListener implements android.view.View.OnClickListener {
    final CartFragment cartFragment;

    CancelEditClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(View v) {
        this.cartFragment.editing = false;
        this.cartFragment.saveCartEdits();
    }
}
