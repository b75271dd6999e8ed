/*
 * Guards the promo-code button: a click asks the cart fragment to apply the code only when its
 * cart holds at least one item, otherwise an info dialog says items must be added first.
 */
package com.valtetro.android.fragments;

import android.view.View;

import com.valtetro.android.dialogs.DialogHelper;

class ApplyPromoClickListener implements android.view.View.OnClickListener {
    final CartFragment cartFragment;

    ApplyPromoClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(View view) {
        // A null cart, a null item list and an empty list all stop here, so applyPromoCode never
        // runs on an empty cart.
        if (this.cartFragment.cartInfo == null || this.cartFragment.cartInfo.getItems() == null || this.cartFragment.cartInfo.getItems().size() <= 0) {
            DialogHelper.showInfoDialog(this.cartFragment.getActivity(), "There are no items in cart. Please add some items to use promo code");
            return;
        }
        this.cartFragment.applyPromoCode();
    }
}
