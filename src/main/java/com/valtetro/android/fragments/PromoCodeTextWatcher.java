/*
 * Shows the apply-promo button only while the promo field holds text. onTextChanged does all the
 * work, and the other two callbacks are empty.
 */
package com.valtetro.android.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valtetro.android.R;

class PromoCodeTextWatcher implements TextWatcher {
    final CartFragment cartFragment;

    PromoCodeTextWatcher(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onTextChanged(CharSequence text, int before, int start, int count) {

        // Any non-empty text counts: a single space has length 1 and shows the button, while
        // clearing the field hides it with GONE.
        if (text.toString().length() > 0) {

            this.cartFragment.rootView.findViewById(R.id.apply_promo_btn).setVisibility(View.VISIBLE);
        } else {
            this.cartFragment.rootView.findViewById(R.id.apply_promo_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }
}
