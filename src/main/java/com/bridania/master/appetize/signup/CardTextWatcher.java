package com.bridania.master.appetize.signup;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the card number and expiration fields. It notes the card number's length before each
 * change, so formatCardNumber only adds a space while the number grows, then refreshes the form.
 */
class CardTextWatcher implements TextWatcher {

    final AppetizeCardDetailFragment fragment;

    CardTextWatcher(AppetizeCardDetailFragment frag){
        this.fragment = frag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        fragment.previousLength = fragment.cardNumberField.getText().length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.refreshState();
    }

}
