/*
 * Caps the post text at 140 characters and refreshes the fragment's remaining-count label after
 * every edit.
 */
package com.bridania.master.scavenger;

import android.text.Editable;
import android.text.TextWatcher;

class CharLimitTextWatcher implements TextWatcher {

    final ScavengerDialogFragment fragment;

    CharLimitTextWatcher(ScavengerDialogFragment fragment1) {

        this.fragment = fragment1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        final int maxLength = 140;
        int length = editable.length();
        
        // Replacing text inside afterTextChanged calls this watcher again; the second pass sees
        // exactly 140 characters and stops. A 150-character paste loses its last 10 characters.
        if (length > maxLength) {
        	// Drop everything past the limit
            editable.replace(maxLength, length, ""); 
        }

        fragment.updateCharCount();
    }
}
