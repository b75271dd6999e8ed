/*
 * Finishes a counter and seat change once the checkout host has loaded the new venue's items. It
 * stores the venue on the cart fragment, clears the cart and redraws the list. It then reports the
 * emptied cart through onCartCheckedOut, refreshes totals and calls setRefreshing(true) on the
 * host. The loaded items are not used here.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.ItemsLoadedCallback;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.Venue;

import java.util.ArrayList;

class VenueSelectCallback implements ItemsLoadedCallback {
    final SeatCounterConfirmListener listener;

    VenueSelectCallback(SeatCounterConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemsLoaded(Venue v, ArrayList<Item> items) {
        this.listener.cartFragment.venue = v;
        // clean up cart info
        // remove cart information
        this.listener.cartFragment.cartInfo.clearCart(this.listener.cartFragment.getActivity());
        // The adapter is notified after clearCart, so the list redraws with no rows.
        this.listener.cartFragment.cartAdapter.notifyDataSetChanged();
        this.listener.cartFragment.cartListener.onCartCheckedOut(this.listener.cartFragment.cartInfo);
        this.listener.cartFragment.refreshTotals();
        this.listener.cartFragment.checkoutHost.setRefreshing(true);
    }
}
