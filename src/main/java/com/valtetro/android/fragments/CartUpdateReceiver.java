/*
 * Keeps one cart fragment in step with cart broadcasts. onReceive switches on the intent action.
 * The checkout action clears the cart. The edit, update and tip actions copy a parcelled CartInfo
 * into the fragment's existing cartInfo object. The seat action replaces the fragment's seatInfo.
 * The fragment keeps its own cartInfo instance and only its contents change, so other code holding
 * that instance sees the new items. Each branch then runs its own mix of fragment refresh calls.
 */
package com.valtetro.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.SeatInfo;

class CartUpdateReceiver extends BroadcastReceiver {
    final CartFragment cartFragment;

    CartUpdateReceiver(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The cart is cleared and the edit controls, promo row and list are refreshed.
        if ("com.appetizeapp.android.checkout_complete".equals(action)) {
            // clearCart gets the fragment's context, and the three UI calls after it read the now
            // empty cart.
            this.cartFragment.cartInfo.clearCart(this.cartFragment.context);
            this.cartFragment.updateEditVisibility();
            this.cartFragment.updatePromoField();
            this.cartFragment.refreshCart();
        } else if ("com.appetizeapp.android.edit_cart".equals(action)) {
            CartInfo tmpCartInfo = (CartInfo) intent.getParcelableExtra("cart_info");
            // Contents are copied only when the incoming cart differs by equals; this action
            // copies items only, so tip, tip option, promo code and cart JSON keep their current
            // values.
            if (!this.cartFragment.cartInfo.equals(tmpCartInfo)) {
                this.cartFragment.cartInfo.getItems().clear();
                this.cartFragment.cartInfo.getItems().addAll(tmpCartInfo.getItems());
            }
            // showEditCart runs even when the two carts were already equal.
            this.cartFragment.showEditCart();
        } else if ("com.appetizeapp.android.update_cart".equals(action)) {
            CartInfo tmpCartInfo = (CartInfo) intent.getParcelableExtra("cart_info");
            // This action copies items, tip, tip option, promo code and cart JSON. The item list
            // is refilled in place rather than replaced.
            if (!this.cartFragment.cartInfo.equals(tmpCartInfo)) {
                this.cartFragment.cartInfo.getItems().clear();
                this.cartFragment.cartInfo.getItems().addAll(tmpCartInfo.getItems());
                this.cartFragment.cartInfo.setTip(tmpCartInfo.getTip());
                this.cartFragment.cartInfo.setTipOption(tmpCartInfo.getTipOption());
                this.cartFragment.cartInfo.setPromoCode(tmpCartInfo.getPromoCode());
                this.cartFragment.cartInfo.setCartJson(tmpCartInfo.getCartJson());
            }
            // Visibility is updated before refreshAfterChange, and both calls run whether or not
            // anything was copied.
            this.cartFragment.updateEditVisibility();
            this.cartFragment.refreshAfterChange();
        } else if ("com.appetizeapp.android.update_seat_info".equals(action)) {
            // The parcelled seat replaces the old one outright, and updateDeliveryInfo then reads
            // the new value; cartListener is optional, hence the null check.
            this.cartFragment.seatInfo = (SeatInfo) intent.getParcelableExtra("seat_info");
            this.cartFragment.updateDeliveryInfo();
            if (this.cartFragment.cartListener != null) {
                this.cartFragment.cartListener.onSeatSelected(this.cartFragment.seatInfo);
            }
        } else if ("com.appetizeapp.android.tip_view".equals(action)) {
            CartInfo tmpCartInfo = (CartInfo) intent.getParcelableExtra("cart_info");
            // This copies the same fields as the update action, but the branch then reports
            // through onCartUpdated and refreshes only the totals, not the whole list.
            if (!this.cartFragment.cartInfo.equals(tmpCartInfo)) {
                this.cartFragment.cartInfo.getItems().clear();
                this.cartFragment.cartInfo.getItems().addAll(tmpCartInfo.getItems());
                this.cartFragment.cartInfo.setTip(tmpCartInfo.getTip());
                this.cartFragment.cartInfo.setTipOption(tmpCartInfo.getTipOption());
                this.cartFragment.cartInfo.setPromoCode(tmpCartInfo.getPromoCode());
                this.cartFragment.cartInfo.setCartJson(tmpCartInfo.getCartJson());
            }

            if (this.cartFragment.cartListener != null) {
                this.cartFragment.cartListener.onCartUpdated(this.cartFragment.cartInfo);
            }
            this.cartFragment.refreshTotals();
        }
    }
}
