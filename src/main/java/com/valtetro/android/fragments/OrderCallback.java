/*
 * Handles the result of a cart request for the cart fragment. Success and error both update the
 * promo field, broadcast the cart, refresh totals and hide the loading view. On error the loading
 * view is hidden first, and a retry dialog then offers to apply the promo code again.
 */
package com.valtetro.android.fragments;

import android.view.View;

import com.valtetro.android.R;
import com.valtetro.android.data.CartCallback;
import com.valtetro.android.dialogs.DialogHelper;

class OrderCallback implements CartCallback {
    final CartFragment cartFragment;

    OrderCallback(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onSuccess() {
        // update UI
        this.cartFragment.updatePromoField();
        // The cart is broadcast before totals are refreshed on success and on error alike.
        this.cartFragment.broadcastCartUpdate();
        this.cartFragment.refreshTotals();

        this.cartFragment.rootView.findViewById(R.id.loading)
                .setVisibility(View.GONE);

    }

    @Override
    public void onError(Throwable t, String message) {
        this.cartFragment.rootView.findViewById(R.id.loading).setVisibility(View.GONE);
        // update UI
        this.cartFragment.updatePromoField();
        this.cartFragment.broadcastCartUpdate();
        this.cartFragment.refreshTotals();
        // The retry button reapplies the promo code through OrderRetryListener, and no cancel
        // handler is given.
        DialogHelper.showRetryDialog(this.cartFragment.context, message, new OrderRetryListener(this), null);
    }
}
