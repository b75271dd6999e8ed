/*
 * Checkout button handler that starts the fragment's checkout only when its cart has items, and
 * otherwise shows an info dialog with the empty-cart message.
 */
package com.valtetro.android.fragments;

import android.view.View;

import com.valtetro.android.R;
import com.valtetro.android.dialogs.DialogHelper;

class CartCheckoutClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CartCheckoutClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty cart never reaches startCheckout from this button, so a checkout started here
        // always has at least one item.
        if (!fragment.cartInfo.isEmpty()) {
            fragment.startCheckout();
        } else {
            // show cart empty warning
            DialogHelper.showInfoDialog(fragment.context, fragment.getString(R.string.error_cart_empty));
        }

    }
}
